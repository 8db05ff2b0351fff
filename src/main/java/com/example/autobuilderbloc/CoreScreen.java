/*
 * Shows a scrollable list of structures from CoreScreenMenu, five rows at a time. Each row has the
 * structure type, a damage status, and two buttons that send a repair or remove request to the
 * server. scrollOffset is the index of the first visible row: m_6050_ changes it, and m_88315_,
 * drawScrollbar and m_6375_ all read it so they pick the same rows. Row and button positions are
 * computed separately for drawing and for clicks, so the two must stay in step.
 */
package com.example.autobuilderbloc;

import com.example.autobuilderbloc.network.ModNetwork;
import com.example.autobuilderbloc.network.RemoveStructurePacket;
import com.example.autobuilderbloc.network.RepairStructurePacket;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Inventory;

public class CoreScreen extends AbstractContainerScreen<CoreScreenMenu> {

    /**
     * Index of the first visible structure, clamped by m_6050_ to 0..size−5. The footer shows it
     * counting from 1, so offset 3 of 12 reads "4-8/12".
     */
    private int scrollOffset = 0;
    /**
     * Five rows of 30 make a 150-unit list area starting 46 below the panel top.
     */
    private static final int ROW_HEIGHT   = 30;
    private static final int VISIBLE_ROWS = 5;

    public CoreScreen(CoreScreenMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        // The panel is 320 by 220, and every position below is derived from these values and the
        // origin set in m_7856_.
        this.f_97726_ = 320;
        this.f_97727_ = 220;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        this.f_97735_ = (this.f_96543_ - this.f_97726_) / 2;
        this.f_97736_ = (this.f_96544_ - this.f_97727_) / 2;
    }

    @Override
    protected void m_7286_(GuiGraphics g, float pt, int mx, int my) {
        g.m_280509_(f_97735_, f_97736_, f_97735_ + f_97726_, f_97736_ + f_97727_, 0xF00A0F14);
        // Four one-unit strips frame the panel.
        g.m_280509_(f_97735_,              f_97736_,               f_97735_ + f_97726_, f_97736_ + 1, 0xFF00FFFF);
        g.m_280509_(f_97735_,              f_97736_ + f_97727_ - 1, f_97735_ + f_97726_, f_97736_ + f_97727_, 0xFF00FFFF);
        g.m_280509_(f_97735_,              f_97736_,               f_97735_ + 1, f_97736_ + f_97727_, 0xFF00FFFF);
        g.m_280509_(f_97735_ + f_97726_ - 1, f_97736_,           f_97735_ + f_97726_, f_97736_ + f_97727_, 0xFF00FFFF);

        int listTop = f_97736_ + 46;
        int listBot = listTop + VISIBLE_ROWS * ROW_HEIGHT;
        // The list background always covers five rows, even when there are fewer structures.
        g.m_280509_(f_97735_ + 4, listTop, f_97735_ + f_97726_ - 4, listBot, 0x22FFFFFF);
        drawScrollbar(g, listTop, listBot);
    }

    private void drawScrollbar(GuiGraphics g, int listTop, int listBot) {
        int total = m_6262_().getStructures().size();
        // No scrollbar is drawn when every structure already fits.
        if (total <= VISIBLE_ROWS) return;
        int trackX  = f_97735_ + f_97726_ - 8;
        int trackH  = listBot - listTop;
        g.m_280509_(trackX, listTop, trackX + 4, listBot, 0x44FFFFFF);
        // With 12 structures, thumbH is max(10, 150/12 = 12) = 12, and at the last offset 7 the
        // ratio is 1, so the thumb sits 138 below the list top. With 20 structures, 150/20 = 7 and
        // the 10-unit minimum applies.
        float ratio  = (float) scrollOffset / Math.max(1, total - VISIBLE_ROWS);
        int   thumbH = Math.max(10, trackH / total);
        int   thumbY = listTop + (int)((trackH - thumbH) * ratio);
        g.m_280509_(trackX, thumbY, trackX + 4, thumbY + thumbH, 0xFF00FFFF);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        m_280273_(g);
        m_7286_(g, pt, mx, my);

        int cx = f_97735_ + f_97726_ / 2;
        g.m_280137_(f_96547_, "[ CORE CONTROL PANEL ]", cx, f_97736_ + 10, 0x00FFFF);
        g.m_280137_(f_96547_,
            "Structures : " + m_6262_().getStructures().size(), cx, f_97736_ + 24, 0xAAAAAA);
        g.m_280509_(f_97735_ + 8, f_97736_ + 37, f_97735_ + f_97726_ - 8, f_97736_ + 38, 0x8800FFFF);

        List<StructureEntry> structures = m_6262_().getStructures();
        int startY = f_97736_ + 46;

        for (int i = scrollOffset;
             i < Math.min(structures.size(), scrollOffset + VISIBLE_ROWS); i++) {

            // Only indices from scrollOffset to scrollOffset + 4 are drawn, capped by the list
            // size, and each is placed relative to scrollOffset.
            StructureEntry entry = structures.get(i);
            int rowY = startY + (i - scrollOffset) * ROW_HEIGHT;

            // The stripe ends 12 from the right edge, which keeps the scrollbar track (8 to 4 from
            // the right) clear.
            if (i % 2 == 0)
                g.m_280509_(f_97735_ + 4, rowY, f_97735_ + f_97726_ - 12,
                       rowY + ROW_HEIGHT - 2, 0x11FFFFFF);

            // Nom + état
            int dmg = entry.getDamagePercent();
            // Three colours: one for 0% damage, one for 1–49, and one for 50 and above. For
            // example, 30 shows "30% dégâts" in the middle colour.
            int statusColor = dmg == 0 ? 0x55FF55 : dmg < 50 ? 0xFFAA00 : 0xFF5555;
            String status = dmg == 0 ? "✔ INTACT" : dmg + "% dégâts";
            g.m_280488_(f_96547_,
                entry.getType().toUpperCase() + "  —  " + status,
                f_97735_ + 10, rowY + 5, statusColor);

            // ── Bouton RÉPARER ──────────────────────────────────────
            int reparerX = f_97735_ + f_97726_ - 135;
            // The repair button spans 185 to 243 from the panel left and the delete button 247 to
            // 305. Both are 14 high and start 5 below the row top, the same numbers m_6375_ tests.
            int reparerY = rowY + 5;
            boolean repairButtonIsHovered = mx >= reparerX && mx <= reparerX + 58
                                         && my >= reparerY && my <= reparerY + 14;

            g.m_280509_(reparerX, reparerY, reparerX + 58, reparerY + 14,
                   repairButtonIsHovered ? 0xAA004400 : 0x66002200);
            g.m_280509_(reparerX,     reparerY,     reparerX + 58, reparerY + 1,  0xFF00AA00);
            g.m_280509_(reparerX,     reparerY + 13, reparerX + 58, reparerY + 14, 0xFF00AA00);
            g.m_280509_(reparerX,     reparerY,     reparerX + 1,  reparerY + 14, 0xFF00AA00);
            g.m_280509_(reparerX + 57,reparerY,     reparerX + 58, reparerY + 14, 0xFF00AA00);
            // The label is centred at 29, half of the 58-unit width.
            g.m_280137_(f_96547_, "RÉPARER", reparerX + 29, reparerY + 3, 0x00FF00);

            // ── Bouton SUPPRIMER ────────────────────────────────────
            int supprimerX = f_97735_ + f_97726_ - 73;
            int supprimerY = rowY + 5;
            boolean delHov = mx >= supprimerX && mx <= supprimerX + 58
                          && my >= supprimerY && my <= supprimerY + 14;

            g.m_280509_(supprimerX, supprimerY, supprimerX + 58, supprimerY + 14,
                   delHov ? 0xAA440000 : 0x66220000);
            g.m_280509_(supprimerX,     supprimerY,     supprimerX + 58, supprimerY + 1,  0xFFAA0000);
            g.m_280509_(supprimerX,     supprimerY + 13, supprimerX + 58, supprimerY + 14, 0xFFAA0000);
            g.m_280509_(supprimerX,     supprimerY,     supprimerX + 1,  supprimerY + 14, 0xFFAA0000);
            g.m_280509_(supprimerX + 57,supprimerY,     supprimerX + 58, supprimerY + 14, 0xFFAA0000);
            g.m_280137_(f_96547_, "SUPPRIMER", supprimerX + 29, supprimerY + 3, 0xFF4444);
        }

        // Indication scroll
        if (structures.size() > VISIBLE_ROWS)
            g.m_280137_(f_96547_,
                "▲▼ Molette pour défiler  ("
                + (scrollOffset + 1) + "-"
                + Math.min(structures.size(), scrollOffset + VISIBLE_ROWS)
                + "/" + structures.size() + ")",
                cx, f_97736_ + f_97727_ - 14, 0x666666);
    }

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        // max is the furthest offset; it is 0 when five or fewer structures exist.
        int max  = Math.max(0, m_6262_().getStructures().size() - VISIBLE_ROWS);
        // delta is subtracted, then clamped and truncated toward zero. From offset 2: a delta of 1
        // gives 1, -1 gives 3, and 0.5 gives 1.5, which becomes 1. Every scroll is reported
        // handled.
        scrollOffset = (int) Math.max(0, Math.min(max, scrollOffset - delta));
        return true;
    }

    // ── Clic sur Réparer ou Supprimer ────────────────────────────────────────

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        // The row and button positions here must match those in m_88315_, otherwise clicks land
        // beside the drawn buttons.
        List<StructureEntry> structures = m_6262_().getStructures();
        int startY = f_97736_ + 46;

        for (int i = scrollOffset;
             i < Math.min(structures.size(), scrollOffset + VISIBLE_ROWS); i++) {

            StructureEntry entry = structures.get(i);
            int rowY = startY + (i - scrollOffset) * ROW_HEIGHT;

            // Bouton Réparer
            int reparerX = f_97735_ + f_97726_ - 135;
            int reparerY = rowY + 5;
            if (mx >= reparerX && mx <= reparerX + 58
                    && my >= reparerY && my <= reparerY + 14) {
                // If ModNetwork.CHANNEL is null, nothing is sent and no sound plays, but the click
                // is still reported handled.
                if (ModNetwork.CHANNEL != null) {
                    ModNetwork.CHANNEL
                        .sendToServer(new RepairStructurePacket(m_6262_().getPos(), entry.getId()));
                    playSound(SoundEvents.f_11671_);
                }
                return true;
            }

            // Bouton Supprimer
            int supprimerX = f_97735_ + f_97726_ - 73;
            int supprimerY = rowY + 5;
            if (mx >= supprimerX && mx <= supprimerX + 58
                    && my >= supprimerY && my <= supprimerY + 14) {
                if (ModNetwork.CHANNEL != null) {
                    ModNetwork.CHANNEL
                        .sendToServer(new RemoveStructurePacket(m_6262_().getPos(), entry.getId()));
                    playSound(SoundEvents.f_12018_);
                }
                return true;
            }
        }
        // Clicks outside every visible button return false.
        return false;
    }

    private void playSound(SoundEvent s) {
        var mc = Minecraft.m_91087_();
        // Same as BuilderScreen's sound helper, but with 0.5f in place of 0.4f.
        if (mc.f_91074_ != null)
            mc.f_91074_.m_9236_().m_5594_(mc.f_91074_, mc.f_91074_.m_20183_(),
                s, SoundSource.PLAYERS, 0.5f, 1.0f);
    }

    @Override
    public boolean m_7933_(int key, int scan, int mods) {
        // Key code 256 goes to m_7379_ and is reported handled; every other key goes to super.
        if (key == 256) { m_7379_(); return true; }
        return super.m_7933_(key, scan, mods);
    }
}
