// Stand-in for Brigadier's CommandDispatcher: parses input against the command tree and runs it.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommandDispatcher<S> {
    /**
     * Every argument takes one whitespace-separated or quoted word whatever its type, unlike
     * Brigadier, where the argument type parses the input.
     */
    private static final Pattern WORD = Pattern.compile("\"([^\"]*)\"|\\S+");
    private final CommandNode<S> root = new CommandNode<>("", true);

    public void register(CommandNode<S> command) {
        root.then(command);
    }

    // A quoted phrase is one word; a matching literal wins over an argument.
    public int execute(String input, S source) throws CommandSyntaxException {
        CommandNode<S> node = root;
        CommandContext<S> context = new CommandContext<>(source);
        Matcher words = WORD.matcher(input);
        while (words.find()) {
            String word = words.group(1) != null ? words.group(1) : words.group();
            node = node.children.stream()
                    .filter(child -> child.requirement.test(source) && (!child.literal || child.name.equals(word)))
                    .min(Comparator.comparing(child -> !child.literal))
                    .orElseThrow(() -> new CommandSyntaxException("Unknown or incomplete command"));
            if (!node.literal) context.put(node.name, word);
        }
        if (node.command == null) throw new CommandSyntaxException("Unknown or incomplete command");
        return node.command.run(context);
    }
}
