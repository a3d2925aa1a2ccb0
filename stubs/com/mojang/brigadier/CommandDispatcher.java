// Stand-in for Brigadier's dispatcher: runs the command trees and completes the last word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.List;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) {
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S> node = walk(input.trim(), context);
        if (node == null || node.command == null) {
            // Real Brigadier signals an unknown or incomplete command with CommandSyntaxException.
            // This stub throws IllegalArgumentException instead, including when a requirement
            // hides the node.
            throw new IllegalArgumentException("Unknown or incomplete command: " + input);
        }
        return node.command.applyAsInt(context);
    }

    public List<String> complete(String input, S source) {
        CommandContext<S> context = new CommandContext<>(source);
        int lastWord = input.lastIndexOf(' ') + 1;
        ArgumentBuilder<S> node = walk(input.substring(0, lastWord).trim(), context);
        List<String> found = new ArrayList<>();
        for (ArgumentBuilder<S> child : node == null ? List.<ArgumentBuilder<S>>of() : node.children) {
            found.addAll(child.type == null ? List.of(child.name) : child.suggestions == null ? List.of()
                : child.suggestions.apply(context, new SuggestionsBuilder()).join().list);
        }
        found.removeIf(option -> !option.startsWith(input.substring(lastWord)));
        return found;
    }

    private ArgumentBuilder<S> walk(String input, CommandContext<S> context) {
        ArgumentBuilder<S> node = root;
        String rest = input;
        while (node != null && !rest.isEmpty()) {
            String word = rest.split(" ")[0];
            node = node.children.stream()
                .filter(child -> (child.type != null || child.name.equals(word)) && child.requirement.test(context.getSource())).findFirst().orElse(null);
            if (node != null && node.type != null) {
                String value = node.type.greedy ? rest : word;
                context.arguments.put(node.name, value);
                rest = rest.substring(value.length()).trim();
            } else {
                rest = rest.substring(word.length()).trim();
            }
        }
        return node;
    }
}
