/*
 * Drives the mod through the events a host would fire and checks both sides: the server through
 * ProtectedSlots and the player's open menu, and the client through ClientState, the screen's menu
 * and rendered pixels. JUnit builds a fresh player and screen for each test, while connect
 * reconnects the channel and resets the shared static state: the shift flag, the client slots and
 * the pending hand. A click's reply is already in ClientState when onMouse returns, so expect
 * checks both sides straight after it.
 */
package com.openai.keepslots;

import static org.junit.jupiter.api.Assertions.*;

import com.openai.keepslots.client.ClientEvents;
import com.openai.keepslots.client.ClientState;
import com.openai.keepslots.network.ModNetwork;
import com.openai.keepslots.network.RequestSyncPacket;
import com.openai.keepslots.network.SlotClickPacket;
import com.openai.keepslots.network.SyncSlotsPacket;

import java.awt.image.BufferedImage;
import java.util.Arrays;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.network.PacketDistributor;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Plays the host through the stand-in. Renders are 480x270 with the inventory centred at (152,52),
 * so the tab is at (328,109), the panel at (340,99) and slot n at (343 + n%2*20, 102 + n/2*20).
 */
class KeepSlotsTest {
    private final ServerPlayer player = new ServerPlayer();
    private final InventoryScreen screen = new InventoryScreen(152, 52);

    @BeforeEach
    void connect() {
        // Constructed before every test; the registration test constructs it once more and still
        // finds exactly three message types.
        new KeepSlotsMod();
        assertTrue(ModNetwork.CHANNEL.connect(player, "1"));
        Screen.setShiftDown(false);
        ClientState.accept(null, null);
        // Whatever accept leaves pending is taken here, so each test starts with hasPendingCarried
        // false.
        ClientState.takePendingCarried();
    }

    private static ItemStack stack(String item, int count) {
        return new ItemStack("minecraft:" + item, count);
    }

    private boolean click(Screen on, int x, int y, int button) {
        ScreenEvent.MouseButtonPressed.Pre event = new ScreenEvent.MouseButtonPressed.Pre(on, x, y, button);
        ClientEvents.onMouse(event);
        return event.isCanceled();
    }

    private boolean clickSlot(int slot, int button) {
        // Aims 7 right and 8 down from slot n's corner: slot 3 is clicked at (370,130), inside the
        // square that starts at (363,122).
        return click(screen, 350 + slot % 2 * 20, 110 + slot / 2 * 20, button);
    }

    private BufferedImage render(int mouseX, int mouseY) {
        return render(screen, mouseX, mouseY);
    }

    private BufferedImage render(InventoryScreen on, int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics(480, 270);
        ClientEvents.onRender(new ScreenEvent.Render.Post(on, graphics, mouseX, mouseY));
        return graphics.image();
    }

    private void hand(ItemStack stack) {
        // Sets the hand on the server player's menu only; the client sees it after the next sync.
        player.f_36096_.m_142503_(stack);
    }

    /** Checks slot 0 and the hand on the server, and that the client was synced to them. */
    private void expect(String slot0, String hand) {
        assertEquals(slot0, ProtectedSlots.get(player, 0).toString());
        assertEquals(hand, player.f_36096_.m_142621_().toString());
        assertEquals(slot0, ClientState.get(0).toString());
        assertEquals(hand, ClientState.takePendingCarried().toString());
    }

    @Test
    void modStartRegistersThreeMessagesOnceAndChecksVersion() throws Exception {
        new KeepSlotsMod();
        assertEquals(RequestSyncPacket.class, ModNetwork.CHANNEL.messageType(0));
        assertEquals(SlotClickPacket.class, ModNetwork.CHANNEL.messageType(1));
        assertEquals(SyncSlotsPacket.class, ModNetwork.CHANNEL.messageType(2));
        assertNull(ModNetwork.CHANNEL.messageType(3));
        assertTrue(new String(getClass().getResourceAsStream("/META-INF/mods.toml").readAllBytes()).contains("modId=\"keepslots\""));
        assertFalse(ModNetwork.CHANNEL.connect(player, "2"));
        assertThrows(IllegalStateException.class, () -> ModNetwork.CHANNEL.sendToServer(new RequestSyncPacket()));
    }

    @Test
    void slotsLiveInPersistentDataOneTagEach() {
        ProtectedSlots.set(player, 2, stack("diamond", 5));
        ProtectedSlots.set(player, 4, stack("stone", 1));
        // Indexes outside 0..3 are ignored on set and read back as the shared empty stack.
        ProtectedSlots.set(player, -1, stack("stone", 1));
        // Each slot is its own compound, Slot<n>, inside one compound on the persistent data.
        ItemStack stored = ItemStack.m_41712_(player.getPersistentData().m_128469_("KeepSlotsProtectedInventory").m_128469_("Slot2"));
        assertEquals("5 minecraft:diamond", stored.toString());
        assertNull(player.getPersistentData().m_128469_("KeepSlotsProtectedInventory").get("Slot4"));
        assertSame(ItemStack.f_41583_, ProtectedSlots.get(player, -1));
        assertSame(ItemStack.f_41583_, ProtectedSlots.get(player, 4));
        assertSame(ItemStack.f_41583_, ProtectedSlots.snapshot(player)[0]);
    }

    @Test
    void cloneCarriesAllFourSlotsToTheNewPlayer() {
        ServerPlayer respawned = new ServerPlayer();
        ProtectedSlots.set(player, 0, stack("diamond", 5));
        ProtectedSlots.set(player, 3, stack("apple", 2));
        // The respawned player's own slot 1 is replaced too: equal snapshots mean it ends empty
        // like the original's.
        ProtectedSlots.set(respawned, 1, stack("stone", 9));
        ForgeEvents.onClone(new PlayerEvent.Clone(respawned, player, true));
        assertEquals(Arrays.toString(ProtectedSlots.snapshot(player)), Arrays.toString(ProtectedSlots.snapshot(respawned)));
    }

    @Test
    void openingTheInventorySyncsSlotsAndHand() {
        ProtectedSlots.set(player, 1, stack("diamond", 5));
        hand(stack("apple", 3));
        ClientEvents.onInit(new ScreenEvent.Init.Post(new Screen() {}));
        assertFalse(ClientState.hasPendingCarried());
        ClientEvents.onInit(new ScreenEvent.Init.Post(screen));
        assertEquals("5 minecraft:diamond", ClientState.get(1).toString());
        assertTrue(ClientState.get(0).m_41619_());
        assertEquals("3 minecraft:apple", ClientState.takePendingCarried().toString());
    }

    private static boolean drawn(BufferedImage image, int x1, int y1, int x2, int y2, int argb) {
        // Scans the half-open box x1..x2-1, y1..y2-1 for any pixel of exactly argb, used for text
        // whose antialiased pixels cannot be pinned down.
        for (int x = x1; x < x2; x++) {
            for (int y = y1; y < y2; y++) {
                if (image.getRGB(x, y) == argb) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    void renderAppliesHandOncePerSyncAndDrawsTabPanelAndTooltip() {
        ProtectedSlots.set(player, 0, stack("diamond", 10));
        hand(stack("apple", 3));
        ClientEvents.onInit(new ScreenEvent.Init.Post(screen));
        BufferedImage image = render(351, 110);
        assertEquals("3 minecraft:apple", screen.m_6262_().m_142621_().toString());
        // Clearing the screen's hand and rendering again leaves it empty: the synced hand is
        // applied once, not on every frame.
        screen.m_6262_().m_142503_(ItemStack.f_41583_);
        render(0, 0);
        assertTrue(screen.m_6262_().m_142621_().m_41619_());

        assertEquals(0xFFA5A5A5, image.getRGB(329, 131));
        assertTrue(drawn(image, 331, 117, 338, 127, 0xFF303030));
        assertEquals(0xFFC6C6C6, image.getRGB(381, 141));
        // The item placeholder sits 2 pixels into slot 0, coloured from the id's hash.
        assertEquals(0xFF000000 | "minecraft:diamond".hashCode(), image.getRGB(345, 104));
        assertTrue(drawn(image, 348, 108, 360, 119, 0xFFFFFFFF));
        assertEquals(0xFF8B8B8B, image.getRGB(345, 124));
        // The tooltip lies over slot 1.
        assertEquals(0xFF100010, image.getRGB(365, 104));
        assertTrue(drawn(image, 366, 99, 420, 110, 0xFFFFFFFF));

        // Hovering the tab lightens its fill; hovering the empty slot 1 lightens that slot.
        assertEquals(0xFFBDBDBD, render(330, 115).getRGB(329, 131));
        assertEquals(0xFF9A9A9A, render(370, 110).getRGB(365, 104));
    }

    @Test
    void tabTogglesThePanelAndAClosedPanelLetsClicksThrough() {
        ProtectedSlots.set(player, 0, stack("diamond", 10));
        BufferedImage open = render(0, 0);
        // A left click on the tab closes the panel and is cancelled, so the screen does not get
        // it.
        assertTrue(click(screen, 330, 115, 0));
        BufferedImage closed = render(0, 0);
        // With the panel closed nothing is drawn there, and this render filled no backdrop, so the
        // pixel stays 0.
        assertEquals(0, closed.getRGB(381, 141));
        assertNotEquals(Arrays.toString(open.getRGB(331, 117, 7, 10, null, 0, 7)), Arrays.toString(closed.getRGB(331, 117, 7, 10, null, 0, 7)));
        // With the panel closed, a click at slot 0's place reaches the screen uncancelled and
        // changes nothing.
        assertFalse(click(screen, 350, 110, 0));
        assertFalse(ClientState.hasPendingCarried());
        assertEquals("10 minecraft:diamond", ProtectedSlots.get(player, 0).toString());

        assertFalse(click(screen, 330, 115, 2));
        assertFalse(click(new Screen() {}, 330, 115, 0));
        // A right click also toggles, reopening the panel, and the reopen requests a sync that
        // expect then sees.
        assertTrue(click(screen, 330, 115, 1));
        expect("10 minecraft:diamond", "0 minecraft:air");
        // Slot 0 ends at x 360; 361 is between slots.
        assertFalse(click(screen, 361, 110, 0));
        // (360,119) is the far corner of slot 0's square, which runs 343..360 and 102..119
        // inclusive.
        assertTrue(click(screen, 360, 119, 0));

        // The open recipe book moves the inventory right to x 229, and the tab to (405,109) with it.
        InventoryScreen moved = new InventoryScreen(229, 52);
        BufferedImage image = render(moved, 0, 0);
        assertEquals(0, image.getRGB(329, 131));
        // The tab moved 77 right with the inventory: 329 + 77 = 406.
        assertEquals(0xFFA5A5A5, image.getRGB(406, 131));
        assertFalse(click(moved, 330, 115, 0));
        assertTrue(click(moved, 405, 109, 0));
        assertTrue(click(moved, 415, 132, 0));
    }

    @Test
    void leftClickTakesPlacesMergesAndSwaps() {
        hand(stack("diamond", 10));
        // Empty slot and a full hand: the whole hand is placed.
        assertTrue(clickSlot(0, 0));
        expect("10 minecraft:diamond", "0 minecraft:air");
        // Empty hand: the whole slot is taken.
        clickSlot(0, 0);
        expect("0 minecraft:air", "10 minecraft:diamond");
        ProtectedSlots.set(player, 0, stack("diamond", 60));
        // Same item: the slot fills to 64 and the 6 left over stay in hand.
        clickSlot(0, 0);
        expect("64 minecraft:diamond", "6 minecraft:diamond");
        // The slot is already at 64 with 6 in hand: nothing merges, so the two stacks swap.
        clickSlot(0, 0);
        expect("6 minecraft:diamond", "64 minecraft:diamond");
    }

    @Test
    void rightClickSplitsPlacesOneAddsOneAndSwaps() {
        ProtectedSlots.set(player, 0, stack("diamond", 5));
        // Empty hand: a right click takes half rounded up, 3 of 5.
        assertTrue(clickSlot(0, 1));
        expect("2 minecraft:diamond", "3 minecraft:diamond");
        clickSlot(0, 1);
        expect("3 minecraft:diamond", "2 minecraft:diamond");
        ProtectedSlots.set(player, 0, ItemStack.f_41583_);
        clickSlot(0, 1);
        expect("1 minecraft:diamond", "1 minecraft:diamond");
        ProtectedSlots.set(player, 0, stack("diamond", 64));
        // A full slot of 64 takes no more, so the stacks swap.
        clickSlot(0, 1);
        expect("1 minecraft:diamond", "64 minecraft:diamond");
    }

    @Test
    void shiftClickMovesIntoTheInventoryAndKeepsWhatDoesNotFit() {
        // 35 stacks of 64 stone fill all but the last of the 36 slots, so the 60 diamonds go to
        // slot 35.
        player.m_150109_().m_36054_(stack("stone", 35 * 64));
        player.m_150109_().m_36054_(stack("diamond", 60));
        ProtectedSlots.set(player, 0, stack("diamond", 10));
        Screen.setShiftDown(true);
        // 4 diamonds top slot 35 up to 64, and the 6 with nowhere to go stay in slot 0.
        assertTrue(clickSlot(0, 0));
        expect("6 minecraft:diamond", "0 minecraft:air");
        assertEquals("64 minecraft:diamond", player.m_150109_().slot(35).toString());
        // Even a shift right-click on an empty slot gets a sync back.
        clickSlot(1, 1);
        assertTrue(ClientState.hasPendingCarried());
    }

    @Test
    void serverIgnoresClicksWithNoSenderABadSlotOrABadButton() {
        ProtectedSlots.set(player, 0, stack("diamond", 10));
        hand(stack("apple", 3));
        // Slots -1 and 4 lie outside the four slots, and button 2 is neither left nor right.
        ModNetwork.CHANNEL.sendToServer(new SlotClickPacket(-1, 0, false));
        ModNetwork.CHANNEL.sendToServer(new SlotClickPacket(4, 0, false));
        ModNetwork.CHANNEL.sendToServer(new SlotClickPacket(0, 2, false));
        // Sent toward the player, so its handler runs with no sender.
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new SlotClickPacket(0, 0, false));
        assertEquals("10 minecraft:diamond", ProtectedSlots.get(player, 0).toString());
        assertEquals("3 minecraft:apple", player.f_36096_.m_142621_().toString());
        assertFalse(ClientState.hasPendingCarried());
    }

    @Test
    void clientStateFillsGapsKeepsCopiesAndMarksTheHand() {
        ItemStack diamond = stack("diamond", 3);
        ClientState.accept(new ItemStack[] {diamond, null}, ItemStack.f_41583_);
        diamond.m_41769_(1);
        assertEquals("3 minecraft:diamond", ClientState.get(0).toString());
        assertSame(ItemStack.f_41583_, ClientState.get(1));
        assertSame(ItemStack.f_41583_, ClientState.get(3));
        assertTrue(ClientState.hasPendingCarried());
        assertTrue(ClientState.takePendingCarried().m_41619_());
        assertFalse(ClientState.hasPendingCarried());
    }
}
