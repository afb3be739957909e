// Stand-in for the Minecraft dedicated server and Fabric loader: loads the mod and takes typed lines.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashSet;
import java.util.Scanner;
import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.*;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.InteractionResult;

public class MinecraftServer {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final PlayerList players = new PlayerList();
    private final Set<String> ops = new HashSet<>();
    private int tickCount;

    // As Fabric: initializes each entrypoints.main class, then registers commands.
    public MinecraftServer() throws Exception {
        String json = new String(getClass().getResourceAsStream("/fabric.mod.json").readAllBytes());
        // Reads plain string entries only; Fabric also allows entry objects with an adapter.
        String main = json.replaceAll("(?s).*\"main\"\\s*:\\s*\\[([^]]*)].*", "$1");
        for (String entrypoint : main.replaceAll("[\"\\s]", "").split(",")) {
            ((ModInitializer) Class.forName(entrypoint).getDeclaredConstructor().newInstance()).onInitialize();
        }
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
    }

    public static void main(String[] args) throws Exception {
        MinecraftServer server = new MinecraftServer();
        Scanner input = new Scanner(System.in);
        while (input.hasNextLine()) server.run(input.nextLine());
    }

    // Runs one typed line; returns the command's result, or 1.
    public int run(String line) {
        String[] words = line.trim().split(" +");
        ServerPlayer player = players.get(words[0]);
        // A line led by an online player's name acts as that player; any other line is a console
        // command at level 4.
        switch (player == null || words.length < 2 ? words[0] : words[1].startsWith("/") ? "/" : words[1]) {
            case "" -> { }
            case "join" -> {
                players.put(words[1], new ServerPlayer(words[1]));
                if (words.length > 2 && words[2].equals("op")) ops.add(words[1]);
                else ops.remove(words[1]);
                print(words[1] + " joined the game");
            }
            case "leave" -> {
                players.remove(words[1]);
                print(words[1] + " left the game");
            }
            case "tick" -> {
                // A tick only counts and fires the end-tick event; no world or entity updates run.
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    tickCount++;
                    ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
                }
                players.forEach((name, p) -> print(name + " is at " + p.position().x + " " + p.position().y + " " + p.position().z));
            }
            case "move" -> {
                var from = player.position();
                double x = Double.parseDouble(words[2]), y = Double.parseDouble(words[3]), z = Double.parseDouble(words[4]);
                // Position, motion and fall distance are set by hand here, not by physics.
                player.teleportTo(x, y, z);
                player.setDeltaMovement(x - from.x, y - from.y, z - from.z);
                player.fallDistance += Math.max(0, from.y - y);
            }
            case "break" -> report(line, PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(null, player, null, null, null));
            case "use" -> report(line, UseBlockCallback.EVENT.invoker().interact(player, null, null, null) != InteractionResult.FAIL);
            case "attack" -> report(line, AttackEntityCallback.EVENT.invoker().interact(player, null, null, null, null) != InteractionResult.FAIL);
            case "interact" -> report(line, UseEntityCallback.EVENT.invoker().interact(player, null, null, null, null) != InteractionResult.FAIL);
            case "/" -> {
                return command(new CommandSourceStack(this, player, ops.contains(words[0]) ? 4 : 0), line.substring(line.indexOf('/') + 1));
            }
            default -> {
                return command(new CommandSourceStack(this, null, 4), line.trim().replaceFirst("^/", ""));
            }
        }
        return 1;
    }

    private int command(CommandSourceStack source, String input) {
        try {
            return dispatcher.execute(input, source);
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.literal(e.getMessage()));
            return 0;
        }
    }

    private void report(String action, boolean wentAhead) {
        print(action.trim() + (wentAhead ? ": went ahead" : ": stopped"));
    }

    public static void print(String text) {
        System.out.println(text.replaceAll("§.", ""));
    }

    public int getTickCount() {
        return tickCount;
    }

    public PlayerList getPlayerList() {
        return players;
    }
}
