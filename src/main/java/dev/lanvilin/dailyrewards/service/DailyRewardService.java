/*
 * Tracks when each player last claimed a daily reward, keyed by UUID, and enforces a 24-hour
 * cooldown between claims. The map is filled from the persistence layer at construction and
 * written back after each successful claim or reset. Without a persistence object, both steps do
 * nothing and the times live only in memory. A claim checks the stored time, then records and
 * saves the new time before asking RewardService to hand out the items.
 */
package dev.lanvilin.dailyrewards.service;

import dev.lanvilin.dailyrewards.persistence.ClaimPersistence;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

import org.slf4j.Logger;

public final class DailyRewardService {
    /**
     * 24 h × 60 min × 60 s × 1000 ms = 86,400,000 ms.
     */
    private static final long CLAIM_COOLDOWN_MS = 24 * 60 * 60 * 1000L;

    private final Logger logger;
    private final ClaimPersistence persistence;
    private final RewardService rewardService;
    /**
     * Values are epoch milliseconds from System.currentTimeMillis; getLastClaimTimes returns this
     * same map, so callers see and can change the live state.
     */
    private final Map<UUID, Long> lastClaimTimes = new ConcurrentHashMap<>();

    public DailyRewardService(Logger logger, ClaimPersistence persistence, RewardService rewardService) {
        this.logger = logger;
        this.persistence = persistence;
        this.rewardService = rewardService;
        loadClaims();
        if (this.logger != null) {
            this.logger.info("Loaded {} daily reward claim entries", lastClaimTimes.size());
        }
    }

    public Map<UUID, Long> getLastClaimTimes() {
        return lastClaimTimes;
    }

    public void loadClaims() {
        if (persistence == null) {
            return;
        }

        lastClaimTimes.clear();
        lastClaimTimes.putAll(persistence.load());
    }

    public void saveClaims() {
        if (persistence == null) {
            return;
        }

        persistence.save(lastClaimTimes);
    }

    /**
     * Returns 1 after a successful claim and 0 while on cooldown. Example: a claim made 20h30m ago
     * leaves 86,400,000 − 73,800,000 = 12,600,000 ms, which is reported as "3h 30m".
     */
    public int claimRewards(ServerPlayer player) {
        long now = System.currentTimeMillis();
        Long lastClaim = lastClaimTimes.get(player.getUUID());

        if (lastClaim != null) {
            long elapsed = now - lastClaim;

            if (elapsed < CLAIM_COOLDOWN_MS) {
                long remainingMs = CLAIM_COOLDOWN_MS - elapsed;
                long remainingHours = remainingMs / (60 * 60 * 1000);
                long remainingMinutes = (remainingMs % (60 * 60 * 1000)) / (60 * 1000);

                player.sendSystemMessage(Component.literal("You can claim your next daily reward in " + remainingHours + "h " + remainingMinutes + "m."));
                return 0;
            }
        }

        // The time is stored and saved before the items are given, so the claim is already
        // recorded even if giving the rewards throws.
        lastClaimTimes.put(player.getUUID(), now);
        saveClaims();
        rewardService.giveDailyRewards(player);

        player.sendSystemMessage(Component.literal("You claimed your daily reward."));
        return 1;
    }

    public long getRemainingCooldownMs(UUID playerId, long now) {
        Long lastClaim = lastClaimTimes.get(playerId);
        if (lastClaim == null) {
            return 0L;
        }

        // This uses the same boundary as claimRewards, so the result is zero exactly when at least
        // 24 hours have passed; max turns any overdue amount into 0.
        long remainingMs = CLAIM_COOLDOWN_MS - (now - lastClaim);
        return Math.max(0L, remainingMs);
    }

    public boolean hasClaimAvailable(UUID playerId, long now) {
        return getRemainingCooldownMs(playerId, now) == 0L;
    }

    /**
     * Removing the entry makes the player eligible again at once, and the change is saved
     * immediately.
     */
    public void resetClaimTimer(UUID playerUuid) {
        lastClaimTimes.remove(playerUuid);
        saveClaims();
    }

    public void clearAllClaimTimes() {
        lastClaimTimes.clear();
    }

    // Accepts either a UUID string or the name of an online player.
    public UUID resolvePlayerUuid(CommandSourceStack source, String targetValue) {
        try {
            return UUID.fromString(targetValue);
        } catch (IllegalArgumentException ignored) {
            ServerPlayer target = source.getServer().getPlayerList().getPlayerByName(targetValue);
            return target != null ? target.getUUID() : null;
        }
    }

    public void logLoadedClaims() {
        if (logger != null) {
            logger.info("Loaded {} daily reward claim entries", lastClaimTimes.size());
        }
    }
}
