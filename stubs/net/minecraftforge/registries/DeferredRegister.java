// Stand-in for Forge 47 (stubs/): entries made and registered when the mod bus fires RegisterEvent.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final Registry<T> registry;
    private final String modid;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(Registry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modid, name));
        entries.put((RegistryObject<T>) object, supplier);
        return object;
    }

    /**
     * Registers every entry on each RegisterEvent, whereas Forge's listener acts only for the
     * event's matching registry.
     */
    public void register(IEventBus bus) {
        bus.addListener((RegisterEvent event) -> entries.forEach(
            (object, supplier) -> object.value = registry.register(object.getId(), supplier.get())));
    }

    public Collection<RegistryObject<T>> getEntries() { return entries.keySet(); }
}
