// Stand-in for Minecraft's vanilla items: a handful.
package net.minecraft.world.item;

/**
 * Holds seven items, unlike Minecraft's full list of vanilla items.
 */
public final class Items {
    public static final Item AIR = new Item("air");
    public static final Item IRON_INGOT = new Item("iron_ingot");
    public static final Item GOLD_INGOT = new Item("gold_ingot");
    public static final Item DIAMOND = new Item("diamond");
    public static final Item EMERALD = new Item("emerald");
    public static final Item BREAD = new Item("bread");
    public static final Item COBBLESTONE = new Item("cobblestone");

    private Items() {
    }
}
