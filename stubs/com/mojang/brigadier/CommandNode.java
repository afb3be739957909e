// Stand-in for Brigadier's command builders and tree nodes.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class CommandNode<S> {
    final String name;
    final boolean literal;
    final List<CommandNode<S>> children = new ArrayList<>();
    Predicate<S> requirement = source -> true;
    Command<S> command;

    public CommandNode(String name, boolean literal) {
        this.name = name;
        this.literal = literal;
    }

    /**
     * Same-named children stay separate here, while Brigadier's addChild merges a new child into
     * an existing one of that name.
     */
    public CommandNode<S> then(CommandNode<S> child) {
        children.add(child);
        return this;
    }

    public CommandNode<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public CommandNode<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    public interface Command<S> {
        int run(CommandContext<S> context) throws CommandSyntaxException;
    }
}
