// Stand-in for Minecraft 1.20.1 (stubs/): a creative tab with its title, icon and items.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CreativeModeTab {
    private final Builder builder;

    private CreativeModeTab(Builder builder) { this.builder = builder; }

    public static Builder builder() { return new Builder(); }

    public Component m_40786_() { return builder.title; }

    public List<Item> m_260957_() {
        List<Item> items = new ArrayList<>();
        builder.generator.m_257865_(null, items::add);
        return items;
    }

    public interface Output { void m_246326_(Item item); }
    public interface DisplayItemsGenerator { void m_257865_(Object parameters, Output output); }

    public static class Builder {
        private Component title;
        private DisplayItemsGenerator generator = (p, o) -> { };

        public Builder m_257941_(Component title) { this.title = title; return this; }
        /**
         * The icon supplier is ignored in this stub, while the game's builder keeps it as the
         * tab's icon.
         */
        public Builder m_257737_(Supplier<ItemStack> icon) { return this; }
        public Builder m_257501_(DisplayItemsGenerator generator) { this.generator = generator; return this; }
        public CreativeModeTab m_257652_() { return new CreativeModeTab(this); }
    }
}
