/*
 * Keeps three compound tags for the whole level as one saved-data entry named DATA_NAME: structure
 * entries keyed by "<packed core>_<packed structure>", and owner UUID strings and won flags keyed
 * by the packed core position alone. get loads the stored instance or builds one from an empty
 * tag. Every mutator changes a tag and then calls m_77762_, and m_7176_ writes the three tags back
 * under the same names the constructor reads them from.
 */
package com.example.autobuilderbloc;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Données des Cores du monde : leurs structures, leurs propriétaires et les victoires déjà données.
 */
public class CoreSavedData extends SavedData {

    private static final String DATA_NAME = "autobuilderbloc_cores";

    // Clé "<core>_<structure>" (positions compactées) → tag de StructureEntry
    private final CompoundTag structures;
    // Core (position compactée) → UUID du propriétaire
    private final CompoundTag owners;
    // Core (position compactée) → Orbital Gun déjà donné
    private final CompoundTag wonCores;

    /**
     * Each section is taken from the loaded tag under "structures", "owners" and "won"; a
     * brand-new instance is built from an empty CompoundTag.
     */
    private CoreSavedData(CompoundTag tag) {
        this.structures = tag.m_128469_("structures");
        this.owners = tag.m_128469_("owners");
        this.wonCores = tag.m_128469_("won");
    }

    public static CoreSavedData get(ServerLevel level) {
        return level.m_8895_().m_164861_(CoreSavedData::new,
            () -> new CoreSavedData(new CompoundTag()), DATA_NAME);
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128365_("structures", structures);
        tag.m_128365_("owners", owners);
        tag.m_128365_("won", wonCores);
        return tag;
    }

    public Set<String> getAllKeys() { return structures.m_128431_(); }

    public CompoundTag getCore(String key) {
        // Returns null for a key that was never saved; updateDamage relies on this to skip such
        // keys.
        return structures.m_128441_(key) ? structures.m_128469_(key) : null;
    }

    public void saveCore(String key, CompoundTag tag) {
        structures.m_128365_(key, tag);
        m_77762_();
    }

    public void removeStructure(String key) {
        structures.m_128473_(key);
        m_77762_();
    }

    public Map<String, CompoundTag> getStructuresForCore(BlockPos corePos) {
        // Same prefix as the key that BaseCoreBlock.registerStructure makes.
        String prefix = corePos.m_121878_() + "_";
        // Keys are matched by string prefix, and the trailing underscore matters: core 12 gives
        // "12_", which does not match keys of core 123 that start with "123_". The LinkedHashMap
        // keeps the order in which getAllKeys returns the keys.
        Map<String, CompoundTag> result = new LinkedHashMap<>();
        for (String key : getAllKeys())
            if (key.startsWith(prefix)) result.put(key, structures.m_128469_(key));
        return result;
    }

    public void updateDamage(String key, int percent) {
        CompoundTag tag = getCore(key);
        // An unknown key returns here without changing anything or calling m_77762_.
        if (tag == null) return;
        // Même clé que StructureEntry.toTag
        tag.m_128405_("damage", percent);
        m_77762_();
    }

    public void repairStructure(BlockPos corePos, String key) {
        // Resetting the stored percent to 0 is all a repair does here; the key alone selects the
        // structure.
        updateDamage(key, 0);
    }

    public String getCoreOwner(BlockPos pos) {
        // Owner and won keys are the packed position as a decimal string, with no structure
        // suffix, so one entry covers every structure of that Core.
        String key = String.valueOf(pos.m_121878_());
        // Null when no owner was set; VictorySystem then gives no reward.
        return owners.m_128441_(key) ? owners.m_128461_(key) : null;
    }

    public void setCoreOwner(BlockPos pos, String uuid) {
        owners.m_128359_(String.valueOf(pos.m_121878_()), uuid);
        m_77762_();
    }

    public boolean isCoreWon(BlockPos pos) {
        return wonCores.m_128471_(String.valueOf(pos.m_121878_()));
    }

    /**
     * Only ever set to true by this class; once set, VictorySystem.checkVictory returns at its
     * first check.
     */
    public void setCoreWon(BlockPos pos) {
        wonCores.m_128379_(String.valueOf(pos.m_121878_()), true);
        m_77762_();
    }
}
