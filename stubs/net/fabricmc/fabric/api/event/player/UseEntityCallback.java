// Stand-in for Fabric API's UseEntityCallback.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;

public interface UseEntityCallback {
    Event<UseEntityCallback> EVENT = new Event<>(listeners -> (player, level, hand, entity, hitResult) ->
            Event.firstDecided(listeners, listener -> listener.interact(player, level, hand, entity, hitResult)));

    /**
     * Fabric's callback takes a Player and typed level, hand and entity.
     */
    InteractionResult interact(ServerPlayer player, Object level, Object hand, Object entity, Object hitResult);
}
