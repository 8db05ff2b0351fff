/*
 * Draws a fixed-size panel for one structure builder: the resource costs held by the
 * BuilderScreenMenu, a preview toggle, a build button and, when needed, a red warning line.
 * m_7856_ reads the current forced-preview state from StructurePreviewHandler and runs
 * checkCoreOverlap. The result, warnCoreOverlap, changes how the build button looks and also
 * blocks the build click. m_88315_ and m_6375_ each compute the same row and button positions on
 * their own, so any layout change must be made in both. A build click sends BuildStructurePacket
 * with the builder position, then calls m_7379_.
 */
package com.example.autobuilderbloc;

import com.example.autobuilderbloc.network.ModNetwork;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.block.state.BlockState;

public class BuilderScreen extends AbstractContainerScreen<BuilderScreenMenu> {

    /**
     * W and H give the panel size, and ROW_H is the vertical step per cost row, so three costs
     * start 0, 22 and 44 units below the list top.
     */
    private static final int W      = 260;
    private static final int H      = 200;
    private static final int ROW_H  = 22;

    /** 'true' si la preview forcée de cette structure est active */
    private boolean previewActive = false;

    /** 'true' si une pré-vérification détecte un overlap avec un Core */
    private boolean warnCoreOverlap = false;

    public BuilderScreen(BuilderScreenMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.f_97726_ = W;
        this.f_97727_ = H;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // f_97735_ and f_97736_ become the panel origin that every fill, text position and hit
        // test below is offset from.
        f_97735_ = (f_96543_ - W) / 2;
        f_97736_ = (f_96544_ - H) / 2;

        // Son d'ouverture
        var mc = Minecraft.m_91087_();
        // The sound needs mc.f_91074_, which is both the source and the position passed to
        // m_5594_, so it is skipped when that is null.
        if (mc.f_91074_ != null) {
            mc.f_91074_.m_9236_().m_5594_(mc.f_91074_,
                mc.f_91074_.m_20183_(), SoundEvents.f_11736_, SoundSource.PLAYERS, 0.5f, 1.2f);
        }

        // Lire l'état de preview forcée existant pour ce builder
        previewActive = StructurePreviewHandler.isForcedPreviewActive(m_6262_().getBuilderPos());

        // Pré-vérification overlap avec un Core
        checkCoreOverlap();
    }

    /**
     * Vérifie si la bounding box des blocs de preview de la structure
     * contient un BaseCoreBlock.
     */
    private void checkCoreOverlap() {
        // The flag is cleared first, so every early return below leaves no warning and a result
        // from an earlier check never survives.
        warnCoreOverlap = false;
        var mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;

        BlockPos builderPos = m_6262_().getBuilderPos();
        String structName = m_6262_().getStructureName();

        // Récupérer les blocs de preview via StructurePreviewHandler
        Map<BlockPos, BlockState> preview =
            StructurePreviewHandler.getPreviewBlocks(structName, builderPos);

        // A null map would fail at keySet(). An empty one would leave minX above maxX, so the scan
        // would not run anyway.
        if (preview == null || preview.isEmpty()) return;

        // Bounding box de la structure
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, minZ = Integer.MAX_VALUE;
        // Starting the minima at Integer.MAX_VALUE and the maxima at Integer.MIN_VALUE lets the
        // first key set every bound.
        int maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE, maxZ = Integer.MIN_VALUE;
        // Example: keys (0,64,0) and (4,66,9) give a box of x 0..4, y 64..66 and z 0..9.
        for (var bp : preview.keySet()) {
            if (bp.m_123341_() < minX) minX = bp.m_123341_();
            if (bp.m_123342_() < minY) minY = bp.m_123342_();
            if (bp.m_123343_() < minZ) minZ = bp.m_123343_();
            if (bp.m_123341_() > maxX) maxX = bp.m_123341_();
            if (bp.m_123342_() > maxY) maxY = bp.m_123342_();
            if (bp.m_123343_() > maxZ) maxZ = bp.m_123343_();
        }

        // Scanner la bounding box dans le monde pour détecter un Core
        for (int x = minX; x <= maxX; x++)
        for (int y = minY; y <= maxY; y++)
        for (int z = minZ; z <= maxZ; z++) {
            // Every position in the box is tested, not only the preview keys, so a Core inside the
            // box but between structure blocks still counts. The 5×3×10 example box costs up to
            // 150 lookups.
            BlockPos check = new BlockPos(x, y, z);
            if (mc.f_91073_.m_8055_(check).m_60713_(ModBlocks.BASE_CORE_BLOCK.get())) {
                warnCoreOverlap = true;
                // One match is enough to set the warning, so the scan stops at the first one.
                return;
            }
        }
    }

    // ─── Rendu ───────────────────────────────────────────────

    @Override
    protected void m_7286_(GuiGraphics g, float pt, int mx, int my) {
        // Back layer: the whole panel fill and its frame, then a translucent box behind the cost
        // list whose height grows with the cost count. With three costs that box spans 42 to 114
        // below the panel top (42 + 3×22 + 6).
        g.m_280509_(f_97735_, f_97736_, f_97735_ + W, f_97736_ + H, 0xF00A0F14);
        drawBorder(g, f_97735_, f_97736_, W, H, 0xFF00FFFF);
        int listTop  = f_97736_ + 42;
        int listBot  = listTop + m_6262_().getCosts().size() * ROW_H + 6;
        g.m_280509_(f_97735_ + 6, listTop, f_97735_ + W - 6, listBot, 0x22FFFFFF);
        drawBorder(g, f_97735_ + 6, listTop, W - 12, listBot - listTop, 0x44FFFFFF);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        // m_280273_ is drawn first and m_7286_ second, so the panel lies over whatever m_280273_
        // draws.
        m_280273_(g);
        m_7286_(g, pt, mx, my);

        int cx = f_97735_ + W / 2;
        // The type is upper-cased into the heading: "tower" becomes "[ TOWER BUILDER ]".
        String typeLabel = "[ " + m_6262_().getStructureType().toUpperCase() + " BUILDER ]";
        g.m_280137_(f_96547_, typeLabel, cx, f_97736_ + 10, 0xFFFF);
        g.m_280509_(f_97735_ + 8, f_97736_ + 22, f_97735_ + W - 8, f_97736_ + 23, 0x8800FFFF);
        g.m_280137_(f_96547_, "Ressources requises :", cx, f_97736_ + 28, 0xAAAAAA);

        // ── Liste des coûts ──
        List<BuilderScreenMenu.CostEntry> costs = m_6262_().getCosts();
        // Rows start 45 below the panel top, three units lower than the box drawn in m_7286_.
        int listTop = f_97736_ + 45;

        for (int i = 0; i < costs.size(); i++) {
            BuilderScreenMenu.CostEntry cost = costs.get(i);
            int rowY = listTop + i * ROW_H;

            // Even-index rows get a faint stripe two units shorter than ROW_H, which leaves a gap
            // between rows.
            if (i % 2 == 0)
                g.m_280509_(f_97735_ + 8, rowY, f_97735_ + W - 8, rowY + ROW_H - 2, 0x11FFFFFF);

            boolean ok       = cost.isSatisfied();
            int nameColor    = ok ? 0xDDDDDD : 0xFF6666;
            int countColor   = ok ? 0x55FF55 : 0xFF4444;
            // The mark carries § formatting codes, and the §r placed before the name ends that
            // formatting so nameColor applies to the name.
            String mark      = ok ? "§a✔" : "§c✘";

            g.m_280488_(f_96547_, mark + " §r" + cost.displayName,
                         f_97735_ + 14, rowY + 6, nameColor);

            // The count is right-aligned by subtracting its measured width cw from the right
            // margin. A 30-unit "12 / 64" starts 216 from the panel left and ends 14 short of the
            // right edge.
            String countStr = cost.available + " / " + cost.required;
            int cw = f_96547_.m_92895_(countStr);
            g.m_280488_(f_96547_, countStr,
                         f_97735_ + W - 14 - cw, rowY + 6, countColor);
        }

        // ── Boutons ──
        int listBot = listTop + costs.size() * ROW_H + 4;
        // The divider sits 4 below the last row. With three costs it is at 45 + 66 + 4 = 115,
        // which puts the preview button at 123 and the build button at 147, each 18 high.
        g.m_280509_(f_97735_ + 8, listBot, f_97735_ + W - 8, listBot + 1, 0x4400FFFF);

        int btnY1 = listBot + 8;
        drawPreviewButton(g, mx, my, btnY1);
        drawBuildButton  (g, mx, my, btnY1 + 24);

        // ── Message d'avertissement Core en rouge ──
        if (warnCoreOverlap) {
            // The warning is pinned 14 above the panel bottom (186 from the top), on a box from
            // 184 to 196, whatever the cost count is.
            int warnY = f_97736_ + H - 14;
            g.m_280509_(f_97735_ + 6, warnY - 2, f_97735_ + W - 6, warnY + 10, 0xBB660000);
            drawBorder(g, f_97735_ + 6, warnY - 2, W - 12, 12, 0xFFFF4444);
            g.m_280137_(f_96547_, "§c⚠ La structure va écraser un Core Block !", cx, warnY, 0xFF4444);
        }
    }

    /**
     * The toggle is 160 wide and starts 80 left of the panel centre. previewActive chooses the
     * colours, border and label; hovering only changes the fill.
     */
    private void drawPreviewButton(GuiGraphics g, int mx, int my, int btnY) {
        int btnX = f_97735_ + W / 2 - 80;
        int btnW = 160, btnH = 18;

        // Both edges count as inside, matching the inclusive test in m_6375_.
        boolean hovered = mx >= btnX && mx <= btnX + btnW
                       && my >= btnY && my <= btnY + btnH;

        int bgColor  = previewActive
            ? (hovered ? 0xBB003355 : 0x88001133)
            : (hovered ? 0xAA112233 : 0x55001122);
        int border   = previewActive ? 0xFF00DDFF : 0xFF005588;
        String label = previewActive
            ? "\ud83d\udd2e PRÉVISUALISATION  ON"
            : "\ud83d\udd2e PRÉVISUALISATION OFF";
        int textCol  = previewActive ? 0x00DDFF : 0x4488BB;

        g.m_280509_(btnX, btnY, btnX + btnW, btnY + btnH, bgColor);
        drawBorder(g, btnX, btnY, btnW, btnH, border);
        g.m_280137_(f_96547_, label, btnX + btnW / 2, btnY + 5, textCol);
    }

    /**
     * The Core warning takes priority over missing resources, so a structure that is both
     * unaffordable and overlapping shows the blocked label.
     */
    private void drawBuildButton(GuiGraphics g, int mx, int my, int btnY) {
        // These are the same two conditions that m_6375_ checks before sending a build request.
        boolean canBuild = m_6262_().canAfford() && !warnCoreOverlap;
        int btnX  = f_97735_ + W / 2 - 80;
        int btnW  = 160, btnH = 18;

        // Hover is only shown when building is allowed, so a disabled button never lights up.
        boolean hovered = canBuild && mx >= btnX && mx <= btnX + btnW
                       && my >= btnY && my <= btnY + btnH;

        int bgColor, border, textCol;
        String label;
        if (warnCoreOverlap) {
            bgColor  = 0x55330000;
            border   = 0xFFAA0000;
            textCol  = 0xAA3333;
            label    = "⚙ CONSTRUCTION BLOQUÉE (Core)";
        } else if (!m_6262_().canAfford()) {
            bgColor  = 0x33111111;
            border   = 0xFF333333;
            textCol  = 0x555555;
            label    = "⚙ CONSTRUIRE (manque ressources)";
        } else {
            bgColor  = hovered ? 0xAA004400 : 0x66002200;
            border   = 0xFF00AA00;
            textCol  = 0x00FF00;
            label    = "⚙ CONSTRUIRE";
        }

        g.m_280509_(btnX, btnY, btnX + btnW, btnY + btnH, bgColor);
        drawBorder(g, btnX, btnY, btnW, btnH, border);
        g.m_280137_(f_96547_, label, btnX + btnW / 2, btnY + 5, textCol);
    }

    // ─── Interaction ─────────────────────────────────────────

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        // Recomputes the layout from m_88315_: rows at 45, a divider 4 below the last row, then
        // buttons 8 and 32 below the divider. If the two drift apart, clicks miss the drawn
        // buttons.
        List<BuilderScreenMenu.CostEntry> costs = m_6262_().getCosts();
        int listBot  = f_97736_ + 45 + costs.size() * ROW_H + 4;
        int btnY1    = listBot + 8;
        int btnX     = f_97735_ + W / 2 - 80;
        int btnW     = 160;

        // Toggle preview
        if (mx >= btnX && mx <= btnX + btnW && my >= btnY1 && my <= btnY1 + 18) {
            // Turning on passes this builder's structure name and position to setForcedPreview;
            // turning off passes null for both. On turning off, warnCoreOverlap keeps its last
            // value.
            previewActive = !previewActive;
            StructurePreviewHandler.setForcedPreview(
                previewActive ? m_6262_().getStructureName() : null,
                previewActive ? m_6262_().getBuilderPos()    : null
            );
            playClick();
            if (previewActive) checkCoreOverlap(); // re-vérifier au moment de l'activation
            return true;
        }

        // Construire (bloqué si overlap Core OU si ressources insuffisantes)
        int btnY2 = btnY1 + 24;
        // Repeats the guard from drawBuildButton, so a click on a disabled build button falls
        // through to return false.
        if (!warnCoreOverlap && m_6262_().canAfford()
                && mx >= btnX && mx <= btnX + btnW
                && my >= btnY2 && my <= btnY2 + 18) {
            // The request carries only the builder position. The m_7379_ that follows leaves the
            // forced preview running.
            ModNetwork.CHANNEL.sendToServer(new BuildStructurePacket(m_6262_().getBuilderPos()));
            playSound(SoundEvents.f_11668_);
            m_7379_();
            return true;
        }
        // Clicks outside both buttons are reported as not handled.
        return false;
    }

    // ─── Utilitaires ─────────────────────────────────────────

    private void playClick() {
        var mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null)
            mc.f_91074_.m_9236_().m_5594_(mc.f_91074_, mc.f_91074_.m_20183_(),
                SoundEvents.f_12490_.get(),
                SoundSource.PLAYERS, 0.4f, 1.0f);
    }

    /**
     * Plays the given event with the fixed values 0.4f and 1.0f from the f_91074_ position, and
     * does nothing when f_91074_ is null.
     */
    private void playSound(SoundEvent s) {
        var mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null)
            mc.f_91074_.m_9236_().m_5594_(mc.f_91074_, mc.f_91074_.m_20183_(),
                s, SoundSource.PLAYERS, 0.4f, 1.0f);
    }

    /**
     * On ne désactive PAS la preview forcée à la fermeture du screen.
     */
    @Override
    public void m_7379_() {
        super.m_7379_();
    }

    @Override
    public boolean m_7933_(int key, int scan, int mods) {
        // Key code 256 goes to m_7379_ and is reported handled; every other key goes to super.
        if (key == 256) { m_7379_(); return true; }
        return super.m_7933_(key, scan, mods);
    }

    /**
     * Outlines a w×h rectangle in colour c with four strips one unit thick: top, bottom, left and
     * right.
     */
    private static void drawBorder(GuiGraphics g, int x, int y, int w, int h, int c) {
        g.m_280509_(x,         y,         x + w, y + 1,     c);
        g.m_280509_(x,         y + h - 1, x + w, y + h,     c);
        g.m_280509_(x,         y,         x + 1, y + h,     c);
        g.m_280509_(x + w - 1, y,         x + w, y + h,     c);
    }
}
