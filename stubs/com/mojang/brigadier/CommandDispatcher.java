// Stand-in for Mojang's brigadier (stubs/): a dispatcher for literal commands.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

public class CommandDispatcher<S> {
    private final Map<String, Command<S>> literals = new HashMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        literals.put(command.getLiteral(), command.getCommand());
    }

    public int execute(String input, S source) {
        // Matches whole trimmed literals only. Brigadier parses arguments and throws
        // CommandSyntaxException instead.
        Command<S> command = literals.get(input.trim());
        if (command == null) throw new IllegalArgumentException("Commande inconnue : " + input);
        return command.run(new CommandContext<>(source));
    }
}
