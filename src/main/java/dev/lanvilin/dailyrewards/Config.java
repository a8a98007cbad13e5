/*
 * Holds the server's daily reward list: a config spec defines a list of "item_id=count" strings, a
 * validator rejects entries that don't parse, and on each config event the entries are parsed into
 * ClaimItem records and published in CLAIM_ITEMS. The same parser serves validation and loading,
 * so an entry the validator accepts also yields an item. Before the first config event, and
 * whenever parsing yields nothing, CLAIM_ITEMS holds one iron ingot.
 */
package dev.lanvilin.dailyrewards;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

@EventBusSubscriber(modid = DailyRewards.MODID)
public class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder()
            .comment(
                    "Server-side daily reward configuration.",
                    "Edit this file to customize what players receive when they run /dailyrewards."
    );

    /**
     * The third argument supplies the value for new list elements, and each element is checked by
     * validateRewardEntry before onConfigReload sees it.
     */
    private static final ModConfigSpec.ConfigValue<List<? extends String>> CLAIM_REWARDS_RAW = BUILDER
            .comment(
                    "List of daily reward entries in compact syntax.",
                    "Each entry must look like: item_id=count",
                    "Example: [\"minecraft:gold_ingot=5\", \"minecraft:bread=2\"]",
                    "The item id must be a valid registry name and the count must be at least 1.",
                    "Use one entry per reward item; duplicate item ids are allowed if you want separate stacks."
            )
            .defineListAllowEmpty("claimRewards", List.of("minecraft:iron_ingot=1"), () -> "", Config::validateRewardEntry);

    /**
     * Replaced as a whole rather than changed in place; volatile makes a swap done on config
     * reload visible to other threads, and each published list is immutable.
     */
    public static volatile List<ClaimItem> CLAIM_ITEMS = List.of(new ClaimItem("minecraft:iron_ingot", 1));

    static final ModConfigSpec SPEC = BUILDER.build();

    private Config() {
    }

    @SubscribeEvent
    public static void onConfigReload(final ModConfigEvent event) {
        List<? extends String> rawEntries = CLAIM_REWARDS_RAW.get();
        List<ClaimItem> items = new ArrayList<>(rawEntries.size());

        for (String rawEntry : rawEntries) {
            ClaimItem parsed = parseRewardEntry(rawEntry);
            if (parsed != null) {
                items.add(parsed);
            }
        }

        if (items.isEmpty()) {
            items = List.of(new ClaimItem("minecraft:iron_ingot", 1));
        }

        CLAIM_ITEMS = List.copyOf(items);
    }

    private static boolean validateRewardEntry(final Object obj) {
        if (!(obj instanceof String entry)) {
            return false;
        }

        return parseRewardEntry(entry) != null;
    }

    /**
     * Returns null for any entry it rejects. Splitting at the last '=' means "minecraft:bread=2"
     * gives id "minecraft:bread" and count 2, while "x=y=3" gives id "x=y", which must still parse
     * as an id present in the item registry. Counts such as "0" or "2.5" are rejected.
     */
    private static ClaimItem parseRewardEntry(final String rawEntry) {
        if (rawEntry == null) {
            return null;
        }

        final String entry = rawEntry.trim();
        if (entry.isEmpty()) {
            return null;
        }

        final int separatorIndex = entry.lastIndexOf('=');
        // Rejects a missing '=', one at the start (no id) or one at the end (no count).
        if (separatorIndex <= 0 || separatorIndex >= entry.length() - 1) {
            return null;
        }

        final String itemId = entry.substring(0, separatorIndex).trim();
        final String countText = entry.substring(separatorIndex + 1).trim();
        if (itemId.isEmpty() || countText.isEmpty()) {
            return null;
        }

        final ResourceLocation id = ResourceLocation.tryParse(itemId);
        if (id == null || !BuiltInRegistries.ITEM.containsKey(id)) {
            return null;
        }

        try {
            final int count = Integer.parseInt(countText);
            if (count < 1) {
                return null;
            }
            // Stores the id text as written, so "bread" stays "bread" even though it resolved to
            // the minecraft namespace.
            return new ClaimItem(itemId, count);
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    public record ClaimItem(String itemId, int count) {
    }
}
