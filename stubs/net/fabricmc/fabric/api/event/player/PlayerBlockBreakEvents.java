// Stand-in for Fabric API's PlayerBlockBreakEvents.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.level.ServerPlayer;

public interface PlayerBlockBreakEvents {
    Event<Before> BEFORE = new Event<>(listeners -> (level, player, pos, state, blockEntity) ->
            listeners.stream().allMatch(listener -> listener.beforeBlockBreak(level, player, pos, state, blockEntity)));

    interface Before {
        /**
         * Fabric passes a Player here, not a ServerPlayer.
         */
        boolean beforeBlockBreak(Object level, ServerPlayer player, Object pos, Object state, Object blockEntity);
    }
}
