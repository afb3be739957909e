/*
 * Defines the gamemaster-only /freeze and /unfreeze commands and turns their arguments into
 * FreezeManager calls. A freeze parses the duration into seconds, stores the player with an end
 * tick based on the server's tick count, and messages both the target and the sender. /freeze list
 * reads the same map back and converts the ticks left into seconds. Errors are raised as Brigadier
 * command exceptions, so a bad duration aborts the command before any state changes.
 */
package com.fentatra.freezemod;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.Map;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.Permissions;

public class FreezeCommand {

    /**
     * This single error covers every malformed duration: empty, unknown unit, non-numeric,
     * non-positive or too large.
     */
    private static final SimpleCommandExceptionType INVALID_DURATION =
            new SimpleCommandExceptionType(Component.literal("Invalid duration. Use formats like 30s, 5m, 1h."));

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.literal("freeze")
                        .requires(source -> source.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER))
                        .then(Commands.argument("player", EntityArgument.player())
                                .then(Commands.argument("reason", StringArgumentType.string())
                                        .then(Commands.argument("duration", StringArgumentType.word())
                                                .executes(FreezeCommand::executeFreeze)
                                        )
                                )
                        )
                        .then(Commands.literal("list")
                                .executes(FreezeCommand::executeList)
                        )
                        .then(Commands.literal("help")
                                .executes(FreezeCommand::executeHelp)
                        )
        );

        dispatcher.register(
                Commands.literal("unfreeze")
                        .requires(source -> source.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER))
                        .then(Commands.argument("player", EntityArgument.player())
                                .executes(FreezeCommand::executeUnfreeze)
                        )
        );
    }

    private static int executeFreeze(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer target = EntityArgument.getPlayer(ctx, "player");
        String reason = StringArgumentType.getString(ctx, "reason");
        String durationInput = StringArgumentType.getString(ctx, "duration");

        // The duration is parsed before freeze() is called, so an invalid value throws and leaves
        // the target untouched. Freezing a player who is already frozen replaces their entry with
        // a new position and end tick.
        int seconds = parseDuration(durationInput);
        MinecraftServer server = ctx.getSource().getServer();

        // The current tick lets the manager store an absolute end tick. For example, 5m at tick
        // 1000 ends at 1000 + 300*20 = 7000.
        FreezeManager.freeze(target, reason, seconds, server.getTickCount());
        target.sendSystemMessage(Component.literal("§cYou have been frozen for " + durationInput + ". Reason: " + reason));
        // Passing true also sends this feedback to other operators and writes it to the server
        // log.
        ctx.getSource().sendSuccess(
                () -> Component.literal("§aFroze " + target.getName().getString() + " for " + durationInput + " (" + reason + ")"),
                true
        );
        return 1;
    }

    private static int executeUnfreeze(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer target = EntityArgument.getPlayer(ctx, "player");
        UUID uuid = target.getUUID();

        // When there is no entry, this returns 0 and changes nothing, so a second unfreeze reports
        // a failure.
        if (!FreezeManager.isFrozen(uuid)) {
            ctx.getSource().sendFailure(Component.literal("§c" + target.getName().getString() + " is not frozen."));
            return 0;
        }

        FreezeManager.unfreeze(uuid);
        target.sendSystemMessage(Component.literal("§aYou have been unfrozen."));
        ctx.getSource().sendSuccess(
                () -> Component.literal("§aUnfroze " + target.getName().getString() + "."),
                true
        );
        return 1;
    }

    /**
     * Lists every entry in the shared map, including offline players, because the tick handler
     * keeps their entries.
     */
    private static int executeList(CommandContext<CommandSourceStack> ctx) {
        MinecraftServer server = ctx.getSource().getServer();
        Map<UUID, FreezeManager.FrozenData> frozen = FreezeManager.all();

        if (frozen.isEmpty()) {
            ctx.getSource().sendSuccess(() -> Component.literal("§7No players are currently frozen."), false);
            return 1;
        }

        long currentTick = server.getTickCount();
        StringBuilder sb = new StringBuilder("§eFrozen players:\n");
        for (FreezeManager.FrozenData data : frozen.values()) {
            // Ticks left are divided by 20 to give whole seconds, rounded toward zero, and clamped
            // at 0 for entries already past their end tick but not yet removed. For example, 45
            // ticks left shows as 2s.
            long remaining = Math.max(0L, (data.unfreezeAtTick() - currentTick) / 20L);
            sb.append("§7- §f").append(data.playerName())
                    .append(" §7(reason: §f").append(data.reason())
                    .append("§7, remaining: §f").append(remaining).append("s§7)\n");
        }
        // The text is copied into a final local so that the sendSuccess lambda can capture it.
        String result = sb.toString();
        ctx.getSource().sendSuccess(() -> Component.literal(result), false);
        return 1;
    }

    private static int executeHelp(CommandContext<CommandSourceStack> ctx) {
        ctx.getSource().sendSuccess(() -> Component.literal(
                "§e--- Freeze Command Help ---\n" +
                        "§f/freeze <player> \"<reason>\" <duration> §7- freeze a player (duration: 30s, 5m, 1h)\n" +
                        "§f/unfreeze <player> §7- unfreeze a player early\n" +
                        "§f/freeze list §7- show currently frozen players\n" +
                        "§f/freeze help §7- show this message"
        ), false);
        return 1;
    }

    /**
     * Converts a duration word to seconds. The last character picks the unit (s, m or h, in any
     * case) and the rest must be an integer; a word ending in a digit is read as plain seconds.
     * For example, 5M gives 5*60 = 300, 90 gives 90, and 1d throws.
     */
    private static int parseDuration(String input) throws CommandSyntaxException {
        if (input == null || input.isEmpty()) throw INVALID_DURATION.create();

        char unit = Character.toLowerCase(input.charAt(input.length() - 1));
        String numberPart;
        int multiplier;

        if (Character.isDigit(unit)) {
            numberPart = input;
            multiplier = 1;
        } else {
            // A bare unit such as "m" leaves an empty number part, which fails parseInt below.
            numberPart = input.substring(0, input.length() - 1);
            multiplier = switch (unit) {
                case 's' -> 1;
                case 'm' -> 60;
                case 'h' -> 3600;
                default -> throw INVALID_DURATION.create();
            };
        }

        int value;
        try {
            // parseInt accepts a leading sign, so an input such as -5m gets this far and is
            // refused by the range check.
            value = Integer.parseInt(numberPart);
        } catch (NumberFormatException e) {
            throw INVALID_DURATION.create();
        }

        // Zero, negative and int-overflowing values are refused, so a freeze always ends at least one
        // second in the future.
        if (value <= 0 || value > Integer.MAX_VALUE / multiplier) throw INVALID_DURATION.create();
        return value * multiplier;
    }
}
