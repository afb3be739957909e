// Stand-in for the game's Commands.
package net.minecraft.commands;

import com.mojang.brigadier.CommandNode;

public class Commands {
    public static CommandNode<CommandSourceStack> literal(String name) {
        return new CommandNode<>(name, true);
    }

    /**
     * Ignores type; the game parses with it.
     */
    public static CommandNode<CommandSourceStack> argument(String name, Object type) {
        return new CommandNode<>(name, false);
    }
}
