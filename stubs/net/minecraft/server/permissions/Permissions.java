// Stand-in for the game's permissions: a permission level.
package net.minecraft.server.permissions;

public record Permissions(int level) {
    public static final int COMMANDS_GAMEMASTER = 2;

    public boolean hasPermission(int needed) {
        return level >= needed;
    }
}
