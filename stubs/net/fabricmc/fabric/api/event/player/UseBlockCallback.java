// Stand-in for Fabric API's UseBlockCallback.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;

public interface UseBlockCallback {
    Event<UseBlockCallback> EVENT = new Event<>(listeners -> (player, level, hand, hitResult) ->
            Event.firstDecided(listeners, listener -> listener.interact(player, level, hand, hitResult)));

    /**
     * Fabric passes a Player, not a ServerPlayer, and typed arguments.
     */
    InteractionResult interact(ServerPlayer player, Object level, Object hand, Object hitResult);
}
