// Stand-in for Minecraft 1.20.1 (stubs/): gzip NBT files, read and written by adventure-nbt.
package net.minecraft.nbt;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.kyori.adventure.nbt.BinaryTag;
import net.kyori.adventure.nbt.BinaryTagIO;
import net.kyori.adventure.nbt.ByteBinaryTag;
import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.kyori.adventure.nbt.IntBinaryTag;
import net.kyori.adventure.nbt.ListBinaryTag;
import net.kyori.adventure.nbt.LongBinaryTag;
import net.kyori.adventure.nbt.StringBinaryTag;

public class NbtIo {

    public static CompoundTag m_128939_(InputStream in) throws IOException {
        return (CompoundTag) fromBinary(BinaryTagIO.reader().read(in, BinaryTagIO.Compression.GZIP));
    }

    public static void m_128944_(CompoundTag tag, Path file) throws IOException {
        // Creates missing parent folders; the game's writer does not.
        Files.createDirectories(file.getParent());
        try (OutputStream out = Files.newOutputStream(file)) {
            BinaryTagIO.writer().write((CompoundBinaryTag) toBinary(tag), out, BinaryTagIO.Compression.GZIP);
        }
    }

    /** Tags of other kinds (floats, arrays …) are left out: nothing here reads them. */
    private static Tag fromBinary(BinaryTag b) {
        if (b instanceof CompoundBinaryTag c) {
            CompoundTag tag = new CompoundTag();
            for (String key : c.keySet()) {
                Tag t = fromBinary(c.get(key));
                if (t != null) tag.m_128365_(key, t);
            }
            return tag;
        }
        if (b instanceof ListBinaryTag l) {
            ListTag list = new ListTag();
            for (BinaryTag e : l) list.add(fromBinary(e));
            return list;
        }
        if (b instanceof IntBinaryTag i) return new IntTag(i.value());
        if (b instanceof LongBinaryTag l) return new LongTag(l.value());
        if (b instanceof ByteBinaryTag y) return new ByteTag(y.value());
        if (b instanceof StringBinaryTag s) return new StringTag(s.value());
        return null;
    }

    private static BinaryTag toBinary(Tag t) {
        if (t instanceof CompoundTag c) {
            CompoundBinaryTag.Builder b = CompoundBinaryTag.builder();
            c.tags.forEach((key, v) -> b.put(key, toBinary(v)));
            return b.build();
        }
        if (t instanceof ListTag l) {
            List<BinaryTag> list = new ArrayList<>();
            for (Tag e : l) list.add(toBinary(e));
            return ListBinaryTag.from(list);
        }
        if (t instanceof IntTag i) return IntBinaryTag.intBinaryTag(i.value());
        if (t instanceof LongTag l) return LongBinaryTag.longBinaryTag(l.value());
        if (t instanceof ByteTag y) return ByteBinaryTag.byteBinaryTag(y.value());
        // Any other tag kind fails here with ClassCastException; the game writes every NBT type.
        return StringBinaryTag.stringBinaryTag(((StringTag) t).value());
    }
}
