// Stand-in for Mojang's brigadier (not the real library): holds the command tree and executes input against it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> built = command.build();
        root.addChild(built);
        // Returns the node kept in the tree, which after merging with a same-named literal is the
        // earlier one; brigadier returns the freshly built node.
        return (LiteralCommandNode<S>) root.getChild(built.getName());
    }

    /**
     * Unlike brigadier, this stub checks no node requirements and follows no redirects or forks.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        for (String word : input.split(" ", -1)) {
            CommandNode<S> next = null;
            CommandSyntaxException parseError = null;
            for (CommandNode<S> child : node.getChildren()) {
                if (child instanceof LiteralCommandNode && child.getName().equals(word)) {
                    next = child;
                    break;
                }
            }
            if (next == null) {
                for (CommandNode<S> child : node.getChildren()) {
                    if (!(child instanceof ArgumentCommandNode)) continue;
                    try {
                        Object value = ((ArgumentCommandNode<S, ?>) child).getType().parse(word);
                        arguments.put(child.getName(), value);
                        next = child;
                        break;
                    } catch (CommandSyntaxException e) {
                        if (parseError == null) parseError = e;
                    }
                }
            }
            if (next == null) {
                if (parseError != null) throw parseError;
                throw new CommandSyntaxException((node == root ? "Unknown command: " : "Unknown command argument: ") + word);
            }
            node = next;
        }
        Command<S> command = node.getCommand();
        if (command == null) throw new CommandSyntaxException("Incomplete command, expected more");
        return command.run(new CommandContext<>(source, arguments));
    }
}
