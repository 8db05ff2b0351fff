// Stand-in for Minecraft 1.20.1 (stubs/): place settings (the defaults only).
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructurePlaceSettings {
}
