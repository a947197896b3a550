/*
 * Adds a collapsible 2x2 panel of protected slots to the right of the player inventory screen,
 * drawn from the client copy held in ClientState. Opening the screen, or reopening the panel
 * through its tab, sends a RequestSyncPacket to the server. Slot clicks are not applied locally:
 * each one is sent as a SlotClickPacket and the event is cancelled, so the shown stacks change
 * only when a later sync updates ClientState. layout is recomputed on every render and click, so
 * drawing and hit-testing always agree.
 */
package com.openai.keepslots.client;

import com.openai.keepslots.KeepSlotsMod;
import com.openai.keepslots.ProtectedSlots;
import com.openai.keepslots.network.ModNetwork;
import com.openai.keepslots.network.RequestSyncPacket;
import com.openai.keepslots.network.SlotClickPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = KeepSlotsMod.MOD_ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ClientEvents {
    /**
     * Whether the panel is shown. It is static, so it keeps its value across inventory screens for
     * the client session, and it starts out open.
     */
    private static boolean open = true;
    /**
     * VANILLA_W is the inventory's width. The tab and panel are placed past its right edge.
     */
    private static final int VANILLA_W = 176;
    /**
     * The panel is 44 px square: a 3 px margin, then two 18 px slots 20 px apart, ending at 3 + 20
     * + 18 = 41.
     */
    private static final int PANEL_W = 44;
    private static final int PANEL_H = 44;
    private static final int TAB_W = 11;
    private static final int TAB_H = 24;

    private ClientEvents() {
    }

    @SubscribeEvent
    public static void onInit(ScreenEvent.Init.Post event) {
        if (event.getScreen() instanceof InventoryScreen) {
            ModNetwork.CHANNEL.sendToServer(new RequestSyncPacket());
        }
    }

    @SubscribeEvent
    public static void onRender(ScreenEvent.Render.Post event) {
        if (!(event.getScreen() instanceof InventoryScreen screen)) {
            return;
        }

        // Apply the carried stack the server sent with the last sync
        if (ClientState.hasPendingCarried()) {
            screen.m_6262_().m_142503_(ClientState.takePendingCarried());
        }

        GuiGraphics gg = event.getGuiGraphics();
        Layout layout = layout(screen);
        // The tab is drawn whether or not the panel is open, so the panel can always be reopened.
        drawTab(gg, layout, event.getMouseX(), event.getMouseY());
        if (!open) {
            return;
        }
        drawPanel(gg, layout, event.getMouseX(), event.getMouseY());
    }

    @SubscribeEvent
    public static void onMouse(ScreenEvent.MouseButtonPressed.Pre event) {
        if (!(event.getScreen() instanceof InventoryScreen screen)) {
            return;
        }

        int button = event.getButton();
        // Only GLFW buttons 0 and 1 are handled, which are the values SlotClickPacket.handle
        // accepts, so the raw button number is sent unchanged.
        if (button != GLFW.GLFW_MOUSE_BUTTON_LEFT && button != GLFW.GLFW_MOUSE_BUTTON_RIGHT) {
            return;
        }

        Layout layout = layout(screen);
        int mouseX = (int) event.getMouseX();
        int mouseY = (int) event.getMouseY();
        // The tab is checked before the open flag, so it toggles in both states. Reopening asks
        // for a resync because ClientState was not refreshed while the panel was closed.
        if (inside(mouseX, mouseY, layout.tabX, layout.tabY, TAB_W, TAB_H)) {
            open = !open;
            if (open) {
                ModNetwork.CHANNEL.sendToServer(new RequestSyncPacket());
            }
            event.setCanceled(true);
            return;
        }

        if (!open) {
            return;
        }

        // The result is -1 when the pointer is over no slot, and then the click is left to the
        // screen.
        int slot = hoveredSlot(layout, mouseX, mouseY);
        if (slot >= 0) {
            ModNetwork.CHANNEL.sendToServer(new SlotClickPacket(slot, button, Screen.m_96638_()));
            event.setCanceled(true);
        }
    }

    /**
     * Placed from the screen's own left and top edges of the inventory, which move right while the
     * recipe book is open. Example for the inventory centred on a 480x270 screen: leftPos = 152 and
     * topPos = 52, so the tab is at (328,109) and the panel at (340,99).
     */
    private static Layout layout(InventoryScreen screen) {
        int leftPos = screen.getGuiLeft();
        int topPos = screen.getGuiTop();
        int panelX = leftPos + VANILLA_W + TAB_W + 1;
        int panelY = topPos + 47;
        int tabX = leftPos + VANILLA_W;
        int tabY = panelY + 10;
        return new Layout(panelX, panelY, tabX, tabY);
    }

    /**
     * Draws a bordered tab: an outer frame, an inner fill that changes while hovered, a one-pixel
     * strip along the top, and an arrow that points left while open and right while closed.
     */
    private static void drawTab(GuiGraphics gg, Layout layout, int mouseX, int mouseY) {
        boolean hover = inside(mouseX, mouseY, layout.tabX, layout.tabY, TAB_W, TAB_H);
        int bg = hover ? 0xFFBDBDBD : 0xFFA5A5A5;
        gg.m_280509_(layout.tabX, layout.tabY, layout.tabX + TAB_W, layout.tabY + TAB_H, 0xFF373737);
        gg.m_280509_(layout.tabX + 1, layout.tabY + 1, layout.tabX + TAB_W - 1, layout.tabY + TAB_H - 1, bg);
        gg.m_280509_(layout.tabX + 2, layout.tabY + 2, layout.tabX + TAB_W - 2, layout.tabY + 3, 0xFFE4E4E4);
        gg.m_280488_(Minecraft.m_91087_().f_91062_, open ? "<" : ">", layout.tabX + 3, layout.tabY + 8, 0xFF303030);
    }

    /**
     * Draws the frame with highlight strips on the top and left edges, then each slot cell and its
     * stack. The hovered stack's tooltip is drawn last, so it is painted over all the slots.
     */
    private static void drawPanel(GuiGraphics gg, Layout layout, int mouseX, int mouseY) {
        gg.m_280509_(layout.panelX, layout.panelY, layout.panelX + PANEL_W, layout.panelY + PANEL_H, 0xFF373737);
        gg.m_280509_(layout.panelX + 1, layout.panelY + 1, layout.panelX + PANEL_W - 1, layout.panelY + PANEL_H - 1, 0xFFC6C6C6);
        gg.m_280509_(layout.panelX + 2, layout.panelY + 2, layout.panelX + PANEL_W - 2, layout.panelY + 3, 0xFFFFFFFF);
        gg.m_280509_(layout.panelX + 2, layout.panelY + 2, layout.panelX + 3, layout.panelY + PANEL_H - 2, 0xFFFFFFFF);

        Font font = Minecraft.m_91087_().f_91062_;
        int hovered = hoveredSlot(layout, mouseX, mouseY);
        for (int slot = 0; slot < ProtectedSlots.SIZE; slot++) {
            int sx = slotX(layout, slot);
            int sy = slotY(layout, slot);
            drawSlotBackground(gg, sx, sy, hovered == slot);

            ItemStack stack = ClientState.get(slot);
            if (stack != null && !stack.m_41619_()) {
                gg.m_280480_(stack, sx + 1, sy + 1);
                gg.m_280370_(font, stack, sx + 1, sy + 1);
            }
        }

        if (hovered >= 0) {
            ItemStack stack = ClientState.get(hovered);
            if (stack != null && !stack.m_41619_()) {
                gg.m_280153_(font, stack, mouseX, mouseY);
            }
        }
    }

    /**
     * Each 18 px cell has dark top and left edges and white bottom and right edges around a 16 px
     * interior, whose fill differs while hovered.
     */
    private static void drawSlotBackground(GuiGraphics gg, int x, int y, boolean hovered) {
        gg.m_280509_(x, y, x + 18, y + 18, 0xFF8B8B8B);
        gg.m_280509_(x, y, x + 18, y + 1, 0xFF373737);
        gg.m_280509_(x, y, x + 1, y + 18, 0xFF373737);
        gg.m_280509_(x + 1, y + 1, x + 17, y + 17, hovered ? 0xFF9A9A9A : 0xFF8B8B8B);
        gg.m_280509_(x + 17, y + 1, x + 18, y + 18, 0xFFFFFFFF);
        gg.m_280509_(x + 1, y + 17, x + 18, y + 18, 0xFFFFFFFF);
    }

    /**
     * Returns the first slot whose 18 px cell contains the point, or -1. Cells never overlap
     * because they are spaced 20 px apart.
     */
    private static int hoveredSlot(Layout layout, int mouseX, int mouseY) {
        for (int slot = 0; slot < ProtectedSlots.SIZE; slot++) {
            if (inside(mouseX, mouseY, slotX(layout, slot), slotY(layout, slot), 18, 18)) {
                return slot;
            }
        }
        return -1;
    }

    /**
     * Slots fill a two-column grid row by row. For example, slot 3 is at column 3 % 2 = 1 and row
     * 3 / 2 = 1, which places it at panelX + 23, panelY + 23.
     */
    private static int slotX(Layout layout, int slot) {
        return layout.panelX + 3 + (slot % 2) * 20;
    }

    private static int slotY(Layout layout, int slot) {
        return layout.panelY + 3 + (slot / 2) * 20;
    }

    /**
     * Half-open test: x and y count as inside but x + w and y + h do not, so adjacent rectangles
     * never both match.
     */
    private static boolean inside(int mouseX, int mouseY, int x, int y, int w, int h) {
        return mouseX >= x && mouseX < x + w && mouseY >= y && mouseY < y + h;
    }

    private record Layout(int panelX, int panelY, int tabX, int tabY) {
    }
}
