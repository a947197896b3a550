// Stand-in for the game (Minecraft 1.20.1), which is not served here: see shared/HOST.md.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final ItemStack[] main = new ItemStack[36];

    public Inventory() {
        Arrays.fill(main, ItemStack.f_41583_);
    }

    public ItemStack slot(int index) {
        return main[index];
    }

    /** Fills stacks of the same item up to the max, then empty slots; shrinks the given stack. */
    public boolean m_36054_(ItemStack stack) {
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < main.length && !stack.m_41619_(); i++) {
                if (pass == 0 && !main[i].m_41619_() && ItemStack.m_150942_(main[i], stack)) {
                    int moved = Math.min(stack.m_41613_(), main[i].m_41741_() - main[i].m_41613_());
                    main[i].m_41769_(moved);
                    stack.m_41774_(moved);
                } else if (pass == 1 && main[i].m_41619_()) {
                    main[i] = stack.m_41620_(stack.m_41741_());
                }
            }
        }
        return stack.m_41619_();
    }
}
