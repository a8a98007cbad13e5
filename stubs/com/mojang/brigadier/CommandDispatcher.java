// Stand-in for Brigadier's dispatcher: walks the tree word by word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

    /**
     * Returns nothing here; Brigadier's register returns the built LiteralCommandNode.
     */
    public void register(final LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(final String input, final S source) throws CommandSyntaxException {
        String[] words = input.split(" ");
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S, ?> node = walk(words, words.length, context);
        if (node == null || node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(context);
    }

    /**
     * Brigadier's version takes ParseResults and returns a CompletableFuture, while this stub
     * takes the raw input and returns the suggestions directly.
     */
    public Suggestions getCompletionSuggestions(final String input, final S source) {
        String[] words = input.split(" ", -1);
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S, ?> node = walk(words, words.length - 1, context);
        SuggestionsBuilder builder = new SuggestionsBuilder(words[words.length - 1]);
        if (node != null) {
            node.suggestArguments(context, builder);
        }
        return builder.build();
    }

    private ArgumentBuilder<S, ?> walk(final String[] words, final int count, final CommandContext<S> context) {
        ArgumentBuilder<S, ?> node = root;
        for (int i = 0; i < count && node != null; i++) {
            node = node.findArgument(words[i], context);
        }
        return node;
    }
}
