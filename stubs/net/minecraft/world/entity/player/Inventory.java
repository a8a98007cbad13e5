// Stand-in for Minecraft's inventory: 36 slots of up to 64.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    private static final int SLOTS = 36;
    private static final int MAX_STACK_SIZE = 64;

    /**
     * Starts empty and grows; Minecraft's list always holds 36 stacks.
     */
    public final List<ItemStack> items = new ArrayList<>();

    // Fills the stacks of the same item, then empty slots; what does not fit stays in the stack.
    public boolean add(final ItemStack stack) {
        for (ItemStack slot : items) {
            if (slot.getItem() == stack.getItem()) {
                int moved = Math.min(stack.getCount(), MAX_STACK_SIZE - slot.getCount());
                slot.setCount(slot.getCount() + moved);
                stack.setCount(stack.getCount() - moved);
            }
        }
        while (stack.getCount() > 0 && items.size() < SLOTS) {
            int moved = Math.min(stack.getCount(), MAX_STACK_SIZE);
            items.add(new ItemStack(stack.getItem(), moved));
            stack.setCount(stack.getCount() - moved);
        }
        return stack.getCount() == 0;
    }
}
