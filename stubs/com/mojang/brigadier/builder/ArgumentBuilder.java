// Stand-in for Brigadier's builders and nodes: one class for literal and argument nodes.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiFunction;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

public class ArgumentBuilder<S> {
    public final String name;
    public final StringArgumentType type;
    public final List<ArgumentBuilder<S>> children = new ArrayList<>();
    public ToIntFunction<CommandContext<S>> command;
    public BiFunction<CommandContext<S>, SuggestionsBuilder, CompletableFuture<Suggestions>> suggestions;
    public Predicate<S> requirement = source -> true;

    public ArgumentBuilder(String name, StringArgumentType type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) {
        this.command = command;
        return this;
    }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    /**
     * Any builder takes suggestions here, literals included, unlike Brigadier, where only
     * RequiredArgumentBuilder has suggests.
     */
    public ArgumentBuilder<S> suggests(
            BiFunction<CommandContext<S>, SuggestionsBuilder, CompletableFuture<Suggestions>> suggestions) {
        this.suggestions = suggestions;
        return this;
    }
}
