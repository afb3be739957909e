/*
 * Drives the freeze mod end to end through the stub server's typed lines and checks what they
 * print. One server serves every test, so joined players and the tick count carry over, and only
 * freeze records are cleared before each test. expect clears the captured output, runs its lines
 * in order and passes if the text appears anywhere in their combined output, so one check can span
 * several printed lines.
 */
package com.fentatra.freezemod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FreezeModTest {
    private static final ByteArrayOutputStream OUTPUT = new ByteArrayOutputStream();
    private static MinecraftServer server;

    @BeforeAll
    static void start() throws Exception {
        System.setOut(new PrintStream(OUTPUT, true));
        server = new MinecraftServer();
    }

    @BeforeEach
    void nobodyFrozen() {
        // Records would otherwise carry over from earlier tests and break the empty-list checks.
        FreezeManager.all().clear();
    }

    private static void expect(String printed, String... lines) {
        OUTPUT.reset();
        for (String line : lines) server.run(line);
        assertTrue(OUTPUT.toString().contains(printed), OUTPUT.toString());
    }

    @Test
    void freezeReplacesAnyEarlierRecord() {
        expect("[Ann] You have been frozen for 5m. Reason: a b\nFroze Ann for 5m (a b)", "join Ann", "freeze Ann \"a b\" 5m");
        // Matching from the list header to the blank line proves Ann has a single record, the 1h
        // one, with no tick elapsed.
        expect(":\n- Ann (reason: c, remaining: 3600s)\n\n", "freeze Ann c 1h", "freeze list");
    }

    @Test
    void unfreezeOnlyAFrozenPlayer() {
        expect("[Ben] You have been unfrozen.\nUnfroze Ben.", "join Ben", "freeze Ben x 5m", "unfreeze Ben");
        expect("Ben is not frozen.", "unfreeze Ben");
        assertEquals(0, server.run("unfreeze Ben"));
    }

    @Test
    void listShowsSecondsLeft() {
        expect("No players are currently frozen.", "freeze list");
        // 20 ticks are one second, so 300s becomes 299s.
        expect("- Cid (reason: x, remaining: 299s)", "join Cid", "freeze Cid x 5m", "tick 20", "freeze list");
    }

    @Test
    void helpShowsUsage() {
        expect("1h)\n/unfreeze <player> - unfreeze a player early\n/freeze list - show currently frozen players\n/freeze help",
                "freeze help");
    }

    @Test
    void frozenPlayerIsHeld() {
        expect("Dee is at 0.0 64.0 0.0", "join Dee", "freeze Dee x 5m", "Dee move 3 70 0", "tick");
        var dee = server.getPlayerList().get("Dee");
        // Only the sum of the x and y motion left by the 3 and 6 move is checked; below, the
        // downward motion of 60 minus 64 stays while fall distance is reset.
        assertEquals(0, dee.getDeltaMovement().x + dee.getDeltaMovement().y);
        expect("Dee is at 0.0 64.0 0.0", "Dee move 0 60 0", "tick");
        assertEquals(-4, dee.getDeltaMovement().y);
        assertEquals(0, dee.fallDistance);
    }

    @Test
    void releasedOnDeadlineTickWhenOnline() {
        // 2s is 40 ticks, so after 39 the player is still pulled back and the 40th tick releases
        // them.
        expect("Eve is at 0.0 64.0 0.0", "join Eve", "freeze Eve x 2s", "Eve move 5 64 5", "tick 39");
        expect("[Eve] You have been unfrozen.", "tick");
        // An offline player's record stays at 0s and is released on the first tick after
        // rejoining.
        expect("- Eve (reason: x, remaining: 0s)", "freeze Eve x 1s", "leave Eve", "tick 40", "freeze list");
        expect("[Eve] You have been unfrozen.", "join Eve", "tick");
    }

    @Test
    void frozenPlayerCannotAct() {
        expect("Gus break: stopped\nGus attack Hal: stopped\nGus use: stopped\nGus interact Hal: stopped\nHal break: went ahead",
                "join Gus", "join Hal", "freeze Gus x 5m", "Gus break", "Gus attack Hal", "Gus use", "Gus interact Hal", "Hal break");
    }

    @Test
    void durationForms() {
        server.run("join Ivy");
        for (String accepted : new String[] {"30s 30s", "5m 300s", "1h 3600s", "45 45s"}) {
            String[] duration = accepted.split(" ");
            expect("remaining: " + duration[1], "freeze Ivy x " + duration[0], "freeze list");
        }
        server.run("unfreeze Ivy");
        // 596524h is 2,147,486,400 seconds, just over Integer.MAX_VALUE (2,147,483,647); no
        // refused form leaves a record, so the list stays empty.
        for (String refused : new String[] {"5x", "0s", "-5m", "m", "596524h"}) {
            expect("Invalid duration. Use formats like 30s, 5m, 1h.\nNo players", "freeze Ivy x " + refused, "freeze list");
        }
    }

    @Test
    void onlyOpsFreezeOnlinePlayers() {
        // Jon joins without op, runs at level 0 and gets the dispatcher's unknown-command error,
        // not a permission message.
        expect("[Jon] Unknown or incomplete command", "join Jon", "join Kim op", "Jon /freeze Kim x 5m");
        expect("[Kim] Froze Jon for 5m (x)", "Kim /freeze Jon x 5m");
        expect("No player was found", "freeze Nobody x 5m");
    }
}
