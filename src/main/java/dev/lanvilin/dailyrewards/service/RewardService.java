/*
 * Gives a player each item in the config's claim list, in list order, with the configured count.
 * Ids that resolve to air are skipped, and anything the inventory cannot take is dropped for the
 * player instead.
 */
package dev.lanvilin.dailyrewards.service;

import dev.lanvilin.dailyrewards.Config;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class RewardService {
    public void giveDailyRewards(ServerPlayer player) {
        for (Config.ClaimItem claimItem : Config.CLAIM_ITEMS) {
            giveSingleReward(player, claimItem);
        }
    }

    private void giveSingleReward(ServerPlayer player, Config.ClaimItem claimItem) {
        ResourceLocation itemId = ResourceLocation.parse(claimItem.itemId());
        Item item = BuiltInRegistries.ITEM.get(itemId);
        // Unknown ids resolve to air
        if (item == Items.AIR) {
            return;
        }

        ItemStack stack = new ItemStack(item, claimItem.count());
        // Returns false when the stack did not fully fit; the remaining stack is then dropped.
        boolean added = player.getInventory().add(stack);
        if (!added) {
            player.drop(stack, false);
        }
    }
}
