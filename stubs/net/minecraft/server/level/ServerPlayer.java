// Stand-in for the game's ServerPlayer.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer {
    public double fallDistance;
    private final String name;
    private Vec3 position = new Vec3(0, 64, 0);
    private Vec3 deltaMovement = new Vec3(0, 0, 0);

    public ServerPlayer(String name) {
        this.name = name;
    }

    public UUID getUUID() {
        return UUID.nameUUIDFromBytes(name.getBytes());
    }

    public Component getName() {
        return Component.literal(name);
    }

    public Vec3 position() {
        return position;
    }

    /**
     * Always 0 here; the game returns the player's actual yaw, as getXRot does pitch.
     */
    public float getYRot() {
        return 0;
    }

    public float getXRot() {
        return 0;
    }

    public void sendSystemMessage(Component message) {
        MinecraftServer.print("[" + name + "] " + message.getString());
    }

    public void teleportTo(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(double x, double y, double z) {
        deltaMovement = new Vec3(x, y, z);
    }
}
