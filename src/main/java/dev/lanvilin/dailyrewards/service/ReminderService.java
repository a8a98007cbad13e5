/*
 * Decides when to remind a player that a daily reward can be claimed, and builds the clickable
 * chat message for it. A reminder is due only when the claim time passed in is null or at least 24
 * hours old, and then at most once per 1200 ticks per player, tracked in this class's own map.
 * shouldSendReminder records the tick whenever it returns true, so each true result should be
 * followed by sending the notification.
 */
package dev.lanvilin.dailyrewards.service;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.Style;
import net.minecraft.server.level.ServerPlayer;

public final class ReminderService {
    private static final long CLAIM_COOLDOWN_MS = 24 * 60 * 60 * 1000L;
    private static final long REMINDER_INTERVAL_MS = 60_000L;
    /**
     * 60,000 ms at 50 ms per server tick gives 1,200 ticks.
     */
    private static final long REMINDER_INTERVAL_TICKS = REMINDER_INTERVAL_MS / 50L;
    private static final Component READY_MESSAGE = Component.literal("Your daily reward is ready to claim! ")
            .withStyle(ChatFormatting.YELLOW);
    private static final Component CLAIM_NOW = Component.literal("[Claim Now]").withStyle(Style.EMPTY
            .withColor(ChatFormatting.GREEN)
            .withUnderlined(true)
            .withClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/dailyrewards"))
            .withHoverEvent(new HoverEvent(
                    HoverEvent.Action.SHOW_TEXT,
                    Component.literal("Click to run /dailyrewards")
            )));

    private final Map<UUID, Long> lastReminderTicks = new ConcurrentHashMap<>();

    public boolean hasClaimAvailable(Long lastClaimTimestamp, long now) {
        if (lastClaimTimestamp == null) {
            return true;
        }

        return now - lastClaimTimestamp >= CLAIM_COOLDOWN_MS;
    }

    public boolean shouldSendReminder(UUID playerId, long currentTick, long now, Long lastClaimTimestamp) {
        if (!hasClaimAvailable(lastClaimTimestamp, now)) {
            return false;
        }

        // With no entry, the default of 0 means the first reminder waits until tick 1200. After a
        // reminder at tick 5000, the next one comes no earlier than tick 6200.
        long lastReminderTick = lastReminderTicks.getOrDefault(playerId, 0L);
        if (currentTick - lastReminderTick < REMINDER_INTERVAL_TICKS) {
            return false;
        }

        lastReminderTicks.put(playerId, currentTick);
        return true;
    }

    public void sendClaimAvailableNotification(ServerPlayer player) {
        // Appending to copies leaves the shared static components unchanged from one call to the
        // next.
        player.sendSystemMessage(READY_MESSAGE.copy().append(CLAIM_NOW.copy()));
    }

    public void clearReminderState(UUID playerId) {
        lastReminderTicks.remove(playerId);
    }

    public void clearAllReminderState() {
        lastReminderTicks.clear();
    }
}
