// Stand-in for Minecraft's item registry: air for an unknown id.
package net.minecraft.core.registries;

import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class BuiltInRegistries {
    /**
     * This registry holds only seven items, while Minecraft's holds every item, so other valid ids
     * are unknown here.
     */
    public static final DefaultedRegistry ITEM = new DefaultedRegistry(Stream.of(Items.AIR, Items.IRON_INGOT,
            Items.GOLD_INGOT, Items.DIAMOND, Items.EMERALD, Items.BREAD, Items.COBBLESTONE)
            .collect(Collectors.toMap(Item::getId, Function.identity())));

    private BuiltInRegistries() {
    }

    public record DefaultedRegistry(Map<ResourceLocation, Item> items) {
        public boolean containsKey(final ResourceLocation id) {
            return items.containsKey(id);
        }

        public Item get(final ResourceLocation id) {
            return items.getOrDefault(id, Items.AIR);
        }
    }
}
