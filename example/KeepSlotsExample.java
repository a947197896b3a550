// Plays the host's part, which Forge and the game play in a real game, through the stand-in in
// stubs/: constructs the mod, connects a server player and hands the mod its events.
import com.openai.keepslots.ForgeEvents;
import com.openai.keepslots.KeepSlotsMod;
import com.openai.keepslots.ProtectedSlots;
import com.openai.keepslots.client.ClientEvents;
import com.openai.keepslots.client.ClientState;
import com.openai.keepslots.network.ModNetwork;

import java.io.File;
import java.util.Arrays;
import java.util.stream.IntStream;
import javax.imageio.ImageIO;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class KeepSlotsExample {
    // The inventory sits at (152,52), centred on the 480x270 frames drawn here.
    private static final InventoryScreen SCREEN = new InventoryScreen(152, 52);

    public static void main(String[] args) throws Exception {
        new KeepSlotsMod();
        ServerPlayer player = new ServerPlayer();
        // Stone and diamonds fill the first two inventory slots, giving the final shift-click a
        // diamond stack of 62 to merge into.
        player.m_150109_().m_36054_(new ItemStack("minecraft:stone", 20));
        player.m_150109_().m_36054_(new ItemStack("minecraft:diamond", 62));
        ModNetwork.CHANNEL.connect(player, "1");
        print("connected", player);

        // Opening the inventory screen makes the client request the four slots and the hand from
        // the server.
        ClientEvents.onInit(new ScreenEvent.Init.Post(SCREEN));
        render(0, 0);
        print("inventory opened", player);

        player.f_36096_.m_142503_(new ItemStack("minecraft:diamond", 10));
        print("10 diamonds in hand", player);
        // From 10 diamonds in hand: slot 0 gets all 10; the right click takes half, leaving 5 in
        // the slot and 5 in hand; slot 1 gets one, leaving 4; the left click merges them into 9 in
        // slot 0; the shift-click moves slot 1's diamond onto the inventory's 62.
        click(player, 0, 0, false, "left click on slot 0");
        click(player, 0, 1, false, "right click on slot 0");
        click(player, 1, 1, false, "right click on slot 1");
        click(player, 0, 0, false, "left click on slot 0");
        click(player, 1, 0, true, "shift-click on slot 1");

        // The mouse at (351,110) is over slot 0, so the saved frame shows its tooltip.
        ImageIO.write(render(351, 110).image(), "png", new File(args[0]));
        print("frame with the mouse over slot 0 saved as " + args[0], player);

        ServerPlayer respawned = new ServerPlayer();
        // The clone handler carries the old player's four slots over to the new one.
        ForgeEvents.onClone(new PlayerEvent.Clone(respawned, player, true));
        print("respawned as a new player", respawned);
    }

    private static GuiGraphics render(int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics(480, 270);
        // An opaque backdrop for the saved image; the tests skip it.
        graphics.m_280509_(0, 0, 480, 270, 0xFF202020);
        ClientEvents.onRender(new ScreenEvent.Render.Post(SCREEN, graphics, mouseX, mouseY));
        return graphics;
    }

    /** Clicks the slot at its place in the panel, then draws a frame as the game would. */
    private static void click(ServerPlayer player, int slot, int button, boolean shift, String step) {
        // The shift flag is static and persists, so each click sets it.
        Screen.setShiftDown(shift);
        // Slot n is hit at (350 + n%2*20, 110 + n/2*20): slot 1 at (370,110), slot 2 at (350,130).
        ClientEvents.onMouse(new ScreenEvent.MouseButtonPressed.Pre(SCREEN, 350 + slot % 2 * 20, 110 + slot / 2 * 20, button));
        // The synced hand reaches the screen's menu only during a render, so the render comes
        // before printing.
        render(0, 0);
        print(step, player);
    }

    private static void print(String step, ServerPlayer player) {
        System.out.println(step);
        System.out.println("  server: slots " + Arrays.toString(ProtectedSlots.snapshot(player)) + ", hand " + player.f_36096_.m_142621_());
        System.out.println("  client: slots " + IntStream.range(0, ProtectedSlots.SIZE).mapToObj(ClientState::get).toList()
            + ", hand on the screen " + SCREEN.m_6262_().m_142621_());
    }
}
