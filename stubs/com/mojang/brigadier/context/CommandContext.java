// Stand-in for Brigadier's CommandContext: the source and the parsed arguments by name.
package com.mojang.brigadier.context;

import java.util.HashMap;

public class CommandContext<S> extends HashMap<String, String> {
    private final S source;

    public CommandContext(S source) {
        this.source = source;
    }

    public S getSource() {
        return source;
    }
}
