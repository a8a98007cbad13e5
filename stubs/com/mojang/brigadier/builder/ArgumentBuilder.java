// Stand-in for Brigadier's node builders, which are also the tree.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private Command<S> command;

    public T then(final ArgumentBuilder<S, ?> argument) {
        arguments.add(argument);
        return getThis();
    }

    public T requires(final Predicate<S> requirement) {
        this.requirement = requirement;
        return getThis();
    }

    public T executes(final Command<S> command) {
        this.command = command;
        return getThis();
    }

    public Command<S> getCommand() {
        return command;
    }

    // The child that takes the typed word, among those the source may use; null when none does.
    public ArgumentBuilder<S, ?> findArgument(final String word, final CommandContext<S> context) {
        // First fitting child wins; Brigadier parses each relevant child and keeps the best
        // result.
        for (ArgumentBuilder<S, ?> argument : arguments) {
            if (argument.requirement.test(context.getSource()) && argument.parse(word, context)) {
                return argument;
            }
        }
        return null;
    }

    public void suggestArguments(final CommandContext<S> context, final SuggestionsBuilder builder) {
        for (ArgumentBuilder<S, ?> argument : arguments) {
            if (argument.requirement.test(context.getSource())) {
                argument.listSuggestions(context, builder);
            }
        }
    }

    // Takes one typed word into the context; false when the word does not fit this node.
    protected abstract boolean parse(String word, CommandContext<S> context);

    protected abstract void listSuggestions(CommandContext<S> context, SuggestionsBuilder builder);

    @SuppressWarnings("unchecked")
    private T getThis() {
        return (T) this;
    }
}
