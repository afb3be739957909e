// Stand-in for the game's CommandSourceStack: a player, or the console (null).
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.Permissions;

public record CommandSourceStack(MinecraftServer server, ServerPlayer player, int level) {
    public MinecraftServer getServer() {
        return server;
    }

    public Permissions permissions() {
        return new Permissions(level);
    }

    // Success and failure alike are printed to whoever ran the command.
    public void sendSuccess(Supplier<Component> message, boolean broadcast) {
        // Ignores broadcast, which in the game echoes to operators.
        sendFailure(message.get());
    }

    public void sendFailure(Component message) {
        if (player != null) player.sendSystemMessage(message);
        else MinecraftServer.print(message.getString());
    }
}
