// Stand-in for Minecraft's item stack; prints as ITEM_ID xCOUNT.
package net.minecraft.world.item;

public class ItemStack {
    private final Item item;
    private int count;

    public ItemStack(final Item item, final int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public void setCount(final int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        // Minecraft's ItemStack prints the count before the item instead.
        return item + " x" + count;
    }
}
