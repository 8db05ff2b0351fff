// Stand-in for Forge 47 (stubs/): an event bus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> listener);

    /** A class registers its static @SubscribeEvent methods. */
    void register(Object target);

    void post(Event event);
}
