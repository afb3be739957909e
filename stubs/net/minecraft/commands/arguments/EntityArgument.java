// Stand-in for the game's EntityArgument: an online player's name.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument {
    public static EntityArgument player() {
        return new EntityArgument();
    }

    public static ServerPlayer getPlayer(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        // Only exact online names resolve; the game also accepts selectors and UUIDs.
        ServerPlayer player = context.getSource().getServer().getPlayerList().get(context.get(name));
        if (player == null) throw new CommandSyntaxException("No player was found");
        return player;
    }
}
