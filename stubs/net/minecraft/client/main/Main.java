// Stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): the game's start. It loads the mod as the
// game does, makes one level and one player, then plays the game's part for one action a line.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public class Main {
    private static final CommandDispatcher<CommandSourceStack> COMMANDS = new CommandDispatcher<>();
    private static boolean modsLoaded;

    public final ServerLevel level;
    public final ServerPlayer player;
    private final Path worldDir;
    private int mouseX, mouseY;

    /**
     * Reads one action per line from standard input until quit, then saves. Minecraft's Main
     * parses launch options and opens the game window instead.
     */
    public static void main(String[] args) throws Exception {
        Main game = new Main(Path.of(args.length > 0 ? args[0] : "run/world"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            if (line.isBlank()) continue;
            try {
                game.run(line.trim());
            } catch (RuntimeException e) {
                System.out.println("? " + line.trim() + " : " + e.getMessage());
            }
        }
        game.save();
        System.out.println("Monde sauvegardé dans " + game.worldDir);
    }

    /** Loads each @Mod class on the classpath as the game's loader does, once a run. */
    public static synchronized void loadMods() throws Exception {
        if (modsLoaded) return;
        modsLoaded = true;
        IEventBus modBus = FMLJavaModLoadingContext.begin().getModEventBus();
        for (Class<?> mod : findMods()) mod.getConstructor().newInstance();
        // Only these lifecycle events are posted here, while Forge fires more, such as the mod
        // construction and inter-mod events.
        modBus.post(new RegisterEvent());
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(COMMANDS));
    }

    private static List<Class<?>> findMods() throws Exception {
        // Finds @Mod classes by walking the folder that holds META-INF/mods.toml. The entries of
        // mods.toml are never read here, whereas Forge reads them.
        Path root = Path.of(Main.class.getClassLoader().getResource("META-INF/mods.toml").toURI()).getParent().getParent();
        List<Class<?>> mods = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(f).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                Class<?> c = Class.forName(name, false, Main.class.getClassLoader());
                if (c.isAnnotationPresent(Mod.class)) mods.add(c);
            }
        }
        return mods;
    }

    /** One level and one player; the client's side of them is the same objects. */
    public Main(Path worldDir) throws Exception {
        loadMods();
        this.worldDir = worldDir;
        this.level = new ServerLevel(worldDir);
        // The UUID is hashed from the bare name, whereas Minecraft's offline UUIDs hash
        // "OfflinePlayer:" followed by the name.
        this.player = new ServerPlayer(level, UUID.nameUUIDFromBytes("Joueur".getBytes(StandardCharsets.UTF_8)));
        Minecraft mc = Minecraft.m_91087_();
        mc.f_91074_ = player;
        mc.f_91073_ = level;
        mc.f_91080_ = null;
        Path blocksFile = worldDir.resolve("blocks.dat");
        // Blocks are kept in a single blocks.dat list here, rather than in Minecraft's region
        // files.
        if (!Files.exists(blocksFile)) return;
        try (InputStream in = Files.newInputStream(blocksFile)) {
            ListTag blocks = NbtIo.m_128939_(in).m_128437_("blocks", 10);
            for (int i = 0; i < blocks.size(); i++)
                level.blocks.put(BlockPos.m_122022_(blocks.m_128728_(i).m_128454_("pos")),
                    NbtUtils.readBlockState(blocks.m_128728_(i).m_128469_("state")));
        }
    }

    /** Saves the level's blocks and its saved data, as the game does on quitting. */
    public void save() throws IOException {
        level.m_8895_().m_78151_();
        ListTag blocks = new ListTag();
        level.blocks.forEach((pos, state) -> {
            CompoundTag b = new CompoundTag();
            b.m_128356_("pos", pos.m_121878_());
            b.m_128365_("state", NbtUtils.m_129202_(state));
            blocks.add(b);
        });
        CompoundTag world = new CompoundTag();
        world.m_128365_("blocks", blocks);
        NbtIo.m_128944_(world, worldDir.resolve("blocks.dat"));
    }

    public void run(String line) {
        String[] a = line.split("\\s+");
        Minecraft mc = Minecraft.m_91087_();
        Screen before = mc.f_91080_;
        switch (a[0]) {
            case "place" -> level.m_7731_(pos(a, 2), block(a[1]).m_49966_(), 3);
            case "use" -> {
                BlockState state = level.m_8055_(pos(a, 1));
                state.m_60734_().m_6227_(state, level, pos(a, 1), player, InteractionHand.MAIN_HAND, new BlockHitResult());
            }
            case "useitem" -> {
                player.heldItem = new ItemStack(item(a[1]));
                player.heldItem.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
            }
            case "give" -> player.m_150109_().m_36054_(new ItemStack(item(a[1]), Integer.parseInt(a[2])));
            case "inv" -> {
                for (int i = 0; i < 36; i++) {
                    ItemStack stack = player.m_150109_().f_35974_.get(i);
                    if (!stack.m_41619_()) System.out.println("case " + i + " : " + stack);
                }
            }
            case "tp" -> player.position = pos(a, 1);
            case "break" -> {
                BlockPos pos = pos(a, 1);
                // The BreakEvent is posted but its cancellation is ignored here, so the block goes
                // anyway. In Forge, a cancelled break keeps the block.
                MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, level.m_8055_(pos), player));
                level.m_7471_(pos, false);
            }
            case "explode" -> explode(pos(a, 1), Float.parseFloat(a[4]));
            case "blocks" -> {
                for (BlockPos pos : BlockPos.m_121940_(pos(a, 1), pos(a, 4)))
                    if (!level.m_8055_(pos).m_60795_()) System.out.println(pos + " " + level.m_8055_(pos));
            }
            case "screen" -> {
                GuiGraphics g = new GuiGraphics();
                screen().m_88315_(g, mouseX, mouseY, 0);
                System.out.println("== " + screen().m_96636_() + " ==");
                g.texts.forEach(System.out::println);
            }
            case "click" -> {
                mouseX = Integer.parseInt(a[1]);
                mouseY = Integer.parseInt(a[2]);
                screen().m_6375_(mouseX, mouseY, 0);
            }
            case "scroll" -> screen().m_6050_(mouseX, mouseY, Double.parseDouble(a[1]));
            case "key" -> screen().m_7933_(Integer.parseInt(a[1]), 0, 0);
            case "frame" -> frame();
            case "tab" -> {
                for (CreativeModeTab tab : BuiltInRegistries.f_279662_)
                    System.out.println(tab.m_40786_() + " : " + tab.m_260957_());
            }
            default -> {
                if (!line.startsWith("/")) throw new IllegalArgumentException("action inconnue");
                System.out.println("→ " + COMMANDS.execute(line.substring(1), new CommandSourceStack(player)));
            }
        }
        if (mc.f_91080_ != before)
            System.out.println(mc.f_91080_ == null ? "Écran fermé" : "Écran ouvert : " + mc.f_91080_.m_96636_());
    }

    /** The blocks within the radius whose resistance does not stop the blast go, with their explosion hooks. */
    private void explode(BlockPos center, float power) {
        List<BlockPos> affected = new ArrayList<>();
        int r = (int) Math.ceil(power);
        for (BlockPos pos : BlockPos.m_121940_(center.m_7918_(-r, -r, -r), center.m_7918_(r, r, r))) {
            BlockState state = level.m_8055_(pos);
            // Uses a sphere and a resistance cut-off. Minecraft's explosion casts rays whose
            // strength fades with distance and a random factor.
            if (!state.m_60795_() && pos.m_123331_(center) <= power * power
                    && (state.m_60734_().m_7325_() + 0.3f) * 0.3f < power) affected.add(pos);
        }
        Explosion explosion = new Explosion(affected);
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(level, explosion));
        for (BlockPos pos : explosion.m_46081_()) {
            Block block = level.m_8055_(pos).m_60734_();
            // Blocks drop nothing and entities take no damage here, unlike Minecraft explosions.
            level.m_7471_(pos, false);
            block.m_7592_(level, pos, explosion);
        }
        System.out.println("💥 " + explosion.m_46081_().size() + " blocs détruits");
    }

    private void frame() {
        VertexConsumer lines = Minecraft.m_91087_().m_91269_().m_110104_().lines;
        lines.drawn.clear();
        Camera camera = new Camera(new Vec3(player.position.x() + 0.5, player.position.y() + 1.62, player.position.z() + 0.5));
        for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values())
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, new PoseStack(), camera));
        System.out.println("Image : " + lines.drawn.size() + " tracés");
        lines.drawn.forEach(System.out::println);
    }

    private Screen screen() {
        Screen screen = Minecraft.m_91087_().f_91080_;
        if (screen == null) throw new IllegalStateException("aucun écran ouvert");
        return screen;
    }

    private static BlockPos pos(String[] a, int i) {
        return new BlockPos(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2]));
    }

    private static Block block(String id) {
        Block block = BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation(id));
        if (block == null) throw new IllegalArgumentException("bloc inconnu");
        return block;
    }

    private static Item item(String id) {
        Item item = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(id));
        if (item == null) throw new IllegalArgumentException("objet inconnu");
        return item;
    }
}
