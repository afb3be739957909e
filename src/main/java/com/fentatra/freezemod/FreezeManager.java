/*
 * Holds the shared record of frozen players, keyed by UUID. Each entry stores the name, position
 * and rotation captured at freeze time, the reason, and the absolute server tick at which the
 * freeze ends. The map is a ConcurrentHashMap, so commands, listeners and the tick loop can read
 * and iterate it while entries are added or removed.
 */
package com.fentatra.freezemod;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

public class FreezeManager {

    public record FrozenData(
            String playerName,
            Vec3 position,
            float yaw,
            float pitch,
            String reason,
            long unfreezeAtTick
    ) {}

    private static final Map<UUID, FrozenData> FROZEN = new ConcurrentHashMap<>();

    public static void freeze(ServerPlayer player, String reason, int seconds, long currentTick) {
        // Long arithmetic is needed here because the largest accepted duration in seconds,
        // multiplied by 20, goes beyond int range.
        long ticks = seconds * 20L;
        FROZEN.put(player.getUUID(), new FrozenData(
                player.getName().getString(),
                player.position(),
                player.getYRot(),
                player.getXRot(),
                reason,
                currentTick + ticks
        ));
    }

    public static boolean isFrozen(UUID uuid) {
        return FROZEN.containsKey(uuid);
    }

    public static void unfreeze(UUID uuid) {
        FROZEN.remove(uuid);
    }

    /**
     * Returns the live map rather than a copy, so removing through its iterator, as the tick loop
     * does, unfreezes players.
     */
    public static Map<UUID, FrozenData> all() {
        return FROZEN;
    }
}
