/*
 * Displays a five-page guide as a paged panel. PAGES holds fixed titles and lines, and currentPage
 * selects the one m_88315_ draws. m_6375_ and m_7933_ move that index within 0 to PAGES.size() - 1
 * and play a page sound. m_88315_ and m_6375_ test the same two button rectangles near the bottom
 * edge, so the drawn buttons and the clickable areas match only while both keep identical
 * coordinates. Every position is an offset from f_97735_ and f_97736_, which m_7856_ sets to
 * center a 280 by 200 panel.
 */
package com.example.autobuilderbloc;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Inventory;

/**
 * Page count and navigation both come from PAGES.size(), so adding a Page extends the buttons and
 * the counter with no other change. Each page's lines must still fit above the counter: a 15th
 * line would start at f_97736_ + 176, the same height as the counter.
 */
public class GuideBookScreen extends AbstractContainerScreen<GuideBookMenu> {

    // ══════════════════════════════════════════════════════
    // CONTENU DU GUIDE — chaque page : [titre, ligne1, ligne2, ...]
    // ══════════════════════════════════════════════════════
    private static final List<Page> PAGES = List.of(

        new Page("§6§lAutoBuilderCraft", List.of(
            "§7Bienvenue dans le guide",
            "§7officiel du mod !",
            "",
            "§fCe mod te permet de",
            "§fconstruire automatique-",
            "§fment des bases militaires",
            "§fet de les défendre.",
            "",
            "§7Tourne la page pour",
            "§7commencer →"
        )),

        new Page("§b§lLe Core Block", List.of(
            "§fLe §6Core Block §fest le",
            "§fcoeur de ta base.",
            "",
            "§7• Pose-le d'abord",
            "§7• Il est indestructible",
            "§7  aux explosions",
            "§7• Clic droit → ouvre",
            "§7  le panneau de contrôle",
            "",
            "§cSans Core, aucune",
            "§cstructure ne peut",
            "§cêtre construite !"
        )),

        new Page("§a§lLes Builder Blocks", List.of(
            "§fChaque Builder Block",
            "§fgénère une structure :",
            "",
            "§e🏗 Bunker §7— 32 fer",
            "§e🏗 Hangar §7— 48 fer",
            "§e✈ Aircraft §7— 64 fer",
            "§e📡 Radar §7— 24 fer",
            "§e☢ Nuclear §7— 128 fer",
            "",
            "§7Pose le bloc près du",
            "§7Core et clic droit !"
        )),

        new Page("§c§lRéparer les structures", List.of(
            "§fSi une structure est",
            "§fendommagée :",
            "",
            "§71. Ouvre le Core",
            "§72. Regarde les §cdégâts",
            "§73. Clique §aRÉPARER",
            "",
            "§6Coût : §f1 fer = 50 blocs",
            "",
            "§7La réparation peut être",
            "§7partielle si tu manques",
            "§7de fer."
        )),

        new Page("§6§l🏆 Victoire !", List.of(
            "§fPour gagner, toutes",
            "§fles structures doivent",
            "§fêtre §aconstruites §fet",
            "§fà §a100% de santé§f :",
            "",
            "§7✔ Bunker",
            "§7✔ Hangar",
            "§7✔ Aircraft",
            "§7✔ Radar",
            "§7✔ Nuclear Plant",
            "",
            "§6Tu reçois alors",
            "§6l'Orbital Gun ! 🔫"
        ))
    );

    /**
     * Index into PAGES, starting at the first page for each new screen. Only the click and key
     * handlers change it, and their bound checks keep it in 0..PAGES.size()-1, so PAGES.get never
     * goes out of range.
     */
    private int currentPage = 0;

    public GuideBookScreen(GuideBookMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        // f_97726_ and f_97727_ serve as the panel's width and height in every fill and hit test
        // below, and m_7856_ reads them to center the panel.
        this.f_97726_  = 280;
        this.f_97727_ = 200;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Centers the panel, for example with f_96543_ = 480 and f_97726_ = 280 this gives
        // f_97735_ = (480 - 280) / 2 = 100. Integer division drops the half pixel when the
        // difference is odd.
        this.f_97735_ = (this.f_96543_  - this.f_97726_)  / 2;
        this.f_97736_  = (this.f_96544_ - this.f_97727_) / 2;
    }

    /**
     * Draws only the frame: a filled panel, four 1 px edge strips and a separator at y + 28,
     * between the title at y + 14 and the text starting at y + 36.
     */
    @Override
    protected void m_7286_(GuiGraphics g, float pt, int mx, int my) {
        // Fond livre
        g.m_280509_(f_97735_, f_97736_, f_97735_ + f_97726_, f_97736_ + f_97727_, 0xF01A1208);
        // Each border strip spans the full width or height of the panel, so the corners are
        // covered twice.
        g.m_280509_(f_97735_, f_97736_, f_97735_ + f_97726_, f_97736_ + 1, 0xFFAA8800); // bord or
        g.m_280509_(f_97735_, f_97736_ + f_97727_ - 1, f_97735_ + f_97726_, f_97736_ + f_97727_, 0xFFAA8800);
        g.m_280509_(f_97735_, f_97736_, f_97735_ + 1, f_97736_ + f_97727_, 0xFFAA8800);
        g.m_280509_(f_97735_ + f_97726_ - 1, f_97736_, f_97735_ + f_97726_, f_97736_ + f_97727_, 0xFFAA8800);
        // Séparateur
        g.m_280509_(f_97735_ + 10, f_97736_ + 28, f_97735_ + f_97726_ - 10, f_97736_ + 29, 0x88AA8800);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        // m_280273_ runs before the panel fill, and the text comes after both, so each later layer
        // draws over the earlier ones.
        m_280273_(g);
        m_7286_(g, pt, mx, my);

        Page page = PAGES.get(currentPage);
        // cx is the panel's horizontal middle and is used as the x for the title and the page
        // counter; for example, f_97735_ = 100 gives cx = 240.
        int cx = f_97735_ + f_97726_ / 2;

        // ── Titre de la page ─────────────────────────────
        g.m_280137_(f_96547_, page.title, cx, f_97736_ + 14, 0xFFFFFF);

        // ── Contenu ──────────────────────────────────────
        int textY = f_97736_ + 36;
        for (String line : page.lines) {
            // Lines start at a fixed 14 px left margin and are not wrapped here, so each string
            // must already be short enough for the 280 px panel.
            g.m_280488_(f_96547_, line, f_97735_ + 14, textY, 0xDDDDDD);
            // 10 px par ligne : les 13 lignes de la dernière page restent au-dessus du numéro
            textY += 10;
        }

        // ── Numéro de page ───────────────────────────────
        g.m_280137_(f_96547_,
            "Page " + (currentPage + 1) + " / " + PAGES.size(),
            cx, f_97736_ + f_97727_ - 24, 0x886644);

        // ── Boutons navigation ───────────────────────────
        if (currentPage > 0) {
            // The previous button spans x + 10 to x + 60 and from 20 to 8 px above the bottom
            // edge, with inclusive bounds, the same rectangle m_6375_ tests. Hovering only changes
            // the fill color.
            boolean hovL = mx >= f_97735_+10 && mx <= f_97735_+60
                        && my >= f_97736_+f_97727_-20 && my <= f_97736_+f_97727_-8;
            g.m_280509_(f_97735_+10, f_97736_+f_97727_-20, f_97735_+60, f_97736_+f_97727_-8,
                hovL ? 0xAA664400 : 0x66332200);
            g.m_280137_(f_96547_, "◄ Préc.", f_97735_+35, f_97736_+f_97727_-18, 0xFFAA44);
        }
        // The next button mirrors the previous one from the right edge and is shown on every page
        // but the last.
        if (currentPage < PAGES.size() - 1) {
            boolean hovR = mx >= f_97735_+f_97726_-60 && mx <= f_97735_+f_97726_-10
                        && my >= f_97736_+f_97727_-20 && my <= f_97736_+f_97727_-8;
            g.m_280509_(f_97735_+f_97726_-60, f_97736_+f_97727_-20,
                   f_97735_+f_97726_-10, f_97736_+f_97727_-8,
                hovR ? 0xAA664400 : 0x66332200);
            g.m_280137_(f_96547_, "Suiv. ►", f_97735_+f_97726_-35, f_97736_+f_97727_-18, 0xFFAA44);
        }
    }

    /**
     * The previous and next rectangles do not overlap, so at most one branch can match. When
     * neither matches, the method returns false without delegating to the superclass.
     */
    @Override
    public boolean m_6375_(double mx, double my, int button) {
        // Bouton précédent
        if (currentPage > 0
            && mx >= f_97735_+10 && mx <= f_97735_+60
            && my >= f_97736_+f_97727_-20 && my <= f_97736_+f_97727_-8) {
            currentPage--;
            playPageSound();
            return true;
        }
        // Bouton suivant
        if (currentPage < PAGES.size()-1
            && mx >= f_97735_+f_97726_-60 && mx <= f_97735_+f_97726_-10
            && my >= f_97736_+f_97727_-20 && my <= f_97736_+f_97727_-8) {
            currentPage++;
            playPageSound();
            return true;
        }
        return false;
    }

    @Override
    public boolean m_7933_(int key, int scan, int mods) {
        // Escape is checked first and returns at once. An arrow key pressed on the first or last
        // page falls through to super.m_7933_ like any other key.
        if (key == 256) { m_7379_(); return true; } // Echap
        if (key == 262 && currentPage < PAGES.size()-1) { currentPage++; playPageSound(); return true; } // →
        if (key == 263 && currentPage > 0) { currentPage--; playPageSound(); return true; } // ←
        return super.m_7933_(key, scan, mods);
    }

    /**
     * Plays the sound at the local player's position. With no player it does nothing, so
     * navigation still works, just silently.
     */
    private void playPageSound() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null)
            mc.f_91074_.m_9236_().m_5594_(mc.f_91074_, mc.f_91074_.m_20183_(),
                SoundEvents.f_11713_, SoundSource.PLAYERS, 0.5f, 1.0f);
    }

    /**
     * Immutable title and body pair; being private, it is built only by PAGES.
     */
    private record Page(
        String title,
        List<String> lines
    ) {}
}
