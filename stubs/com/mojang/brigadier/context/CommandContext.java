// Stand-in for Brigadier's command context.
package com.mojang.brigadier.context;

import java.util.HashMap;
import java.util.Map;

public class CommandContext<S> {
    private final S source;
    private final Map<String, Object> arguments = new HashMap<>();

    public CommandContext(final S source) {
        this.source = source;
    }

    public S getSource() {
        return source;
    }

    public void withArgument(final String name, final Object value) {
        arguments.put(name, value);
    }

    public <V> V getArgument(final String name, final Class<V> clazz) {
        // A name that was never parsed gives null here, while Brigadier throws
        // IllegalArgumentException.
        return clazz.cast(arguments.get(name));
    }
}
