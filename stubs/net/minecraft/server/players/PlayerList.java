// Stand-in for the game's PlayerList: online players by name.
package net.minecraft.server.players;

import java.util.LinkedHashMap;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList extends LinkedHashMap<String, ServerPlayer> {
    public ServerPlayer getPlayer(UUID uuid) {
        return values().stream().filter(player -> player.getUUID().equals(uuid)).findFirst().orElse(null);
    }
}
