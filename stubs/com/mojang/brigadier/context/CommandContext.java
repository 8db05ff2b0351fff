// Stand-in for Mojang's brigadier (stubs/).
package com.mojang.brigadier.context;

public record CommandContext<S>(S getSource) {
}
