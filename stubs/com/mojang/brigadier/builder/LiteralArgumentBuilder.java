// Stand-in for Brigadier's literal node.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    /**
     * Public here; Brigadier makes this constructor protected and builds literals through its
     * static literal().
     */
    public LiteralArgumentBuilder(final String literal) {
        this.literal = literal;
    }

    @Override
    protected boolean parse(final String word, final CommandContext<S> context) {
        return literal.equals(word);
    }

    @Override
    protected void listSuggestions(final CommandContext<S> context, final SuggestionsBuilder builder) {
        if (literal.startsWith(builder.getRemaining())) {
            builder.suggest(literal);
        }
    }
}
