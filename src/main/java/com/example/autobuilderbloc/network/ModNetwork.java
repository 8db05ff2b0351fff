/*
 * Creates the mod's SimpleChannel and registers its packet types on it, each with its encoder,
 * decoder and handler.
 */
package com.example.autobuilderbloc.network;

import com.example.autobuilderbloc.AutoBuilderBloc;
import com.example.autobuilderbloc.BuildStructurePacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Canal réseau du mod et ses trois packets CLIENT → SERVEUR.
 */
public class ModNetwork {

    /**
     * The channel offers this version, and both the client and the server check accept only an
     * equal string, so both sides must carry the same value.
     */
    private static final String PROTOCOL = "1";

    /**
     * Null until register assigns it; packets can be sent only after that.
     */
    public static SimpleChannel CHANNEL;

    public static void register() {
        CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(AutoBuilderBloc.MODID, "main"),
            () -> PROTOCOL, PROTOCOL::equals, PROTOCOL::equals);

        // Ids count up from 0 in the order below, so Build is 0, Repair 1 and Remove 2. Both sides
        // must register in the same order for the ids to match.
        int id = 0;
        CHANNEL.registerMessage(id++, BuildStructurePacket.class,
            BuildStructurePacket::encode, BuildStructurePacket::decode, BuildStructurePacket::handle);
        // RepairStructurePacket and RemoveStructurePacket are not imported, so they resolve from
        // this network package.
        CHANNEL.registerMessage(id++, RepairStructurePacket.class,
            RepairStructurePacket::encode, RepairStructurePacket::decode, RepairStructurePacket::handle);
        CHANNEL.registerMessage(id++, RemoveStructurePacket.class,
            RemoveStructurePacket::encode, RemoveStructurePacket::decode, RemoveStructurePacket::handle);
    }
}
