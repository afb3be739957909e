/*
 * Entry point that registers the commands and action blocking. At the end of every server tick it
 * also enforces each online player's freeze, either pinning them to the saved position or, once
 * the end tick is reached, removing the entry and telling them.
 */
package com.fentatra.freezemod;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class FreezeMod implements ModInitializer {
    @Override
    public void onInitialize() {
        CommandRegistrationCallback.EVENT.register((dispatcher, ctx, env) ->
                FreezeCommand.register(dispatcher)
        );

        FreezeActions.register();

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            long currentTick = server.getTickCount();
            var it = FreezeManager.all().entrySet().iterator();
            while (it.hasNext()) {
                var entry = it.next();
                // Offline players keep their entry until they are back online
                ServerPlayer player = server.getPlayerList().getPlayer(entry.getKey());
                if (player == null) continue;

                FreezeManager.FrozenData data = entry.getValue();
                // Expiry is checked before the teleport, so on the tick that reaches
                // unfreezeAtTick the player is released instead of being pinned again.
                if (currentTick >= data.unfreezeAtTick()) {
                    player.sendSystemMessage(Component.literal("§aYou have been unfrozen."));
                    it.remove();
                    continue;
                }

                player.teleportTo(data.position().x, data.position().y, data.position().z);
                // Horizontal motion is zeroed and only downward vertical speed is kept, which
                // cancels jumps. Resetting fallDistance stops fall distance from building up while
                // the player is held in place.
                player.setDeltaMovement(0, Math.min(player.getDeltaMovement().y, 0), 0);
                player.fallDistance = 0;
            }
        });
    }
}
