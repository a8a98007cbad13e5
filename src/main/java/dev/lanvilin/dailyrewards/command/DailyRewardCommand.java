/*
 * Registers the /dailyrewards command and routes server events to the claim and reminder services.
 * Running the command alone claims rewards once the cooldown has passed, or reports the time left;
 * the "reset" subcommand, for permission level 2, clears one player's timer and saves all claim
 * times at once. Logins and ticks read each player's last claim timestamp from DailyRewardService
 * and let ReminderService decide whether to notify. On shutdown the claim times are written to
 * disk before in-memory state is cleared.
 */
package dev.lanvilin.dailyrewards.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import dev.lanvilin.dailyrewards.persistence.ClaimPersistence;
import dev.lanvilin.dailyrewards.service.DailyRewardService;
import dev.lanvilin.dailyrewards.service.ReminderService;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

public final class DailyRewardCommand {
    private final DailyRewardService dailyRewardService;
    private final ClaimPersistence claimPersistence;
    private final ReminderService reminderService;

    public DailyRewardCommand(
            final DailyRewardService dailyRewardService,
            final ClaimPersistence claimPersistence,
            final ReminderService reminderService
    ) {
        this.dailyRewardService = dailyRewardService;
        this.claimPersistence = claimPersistence;
        this.reminderService = reminderService;
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        dispatcher.register(
                Commands.literal("dailyrewards")
                        .requires(source -> source.hasPermission(0))
                        .executes(context -> {
                            Entity sourceEntity = context.getSource().getEntity();
                            // The console and command blocks have no player entity, so they are
                            // refused.
                            if (!(sourceEntity instanceof ServerPlayer player)) {
                                context.getSource().sendFailure(Component.literal("This command can only be used by a player."));
                                return 0;
                            }

                            long now = System.currentTimeMillis();
                            long remainingMs = dailyRewardService.getRemainingCooldownMs(player.getUUID(), now);
                            if (remainingMs > 0L) {
                                // Example: 5,430,000 ms left gives 1h and 30m, since 1,830,000 ms
                                // is 30.5 minutes, floored; anything under a minute shows as 0h
                                // 0m.
                                long remainingHours = remainingMs / 3_600_000L;
                                long remainingMinutes = (remainingMs % 3_600_000L) / 60_000L;
                                player.sendSystemMessage(
                                        Component.literal("You can claim your next daily reward in "
                                                + remainingHours + "h "
                                                + remainingMinutes + "m.")
                                );
                                return 0;
                            }

                            return dailyRewardService.claimRewards(player);
                        })
                        .then(Commands.literal("reset")
                                .requires(source -> source.hasPermission(2))
                                .then(Commands.argument("player", StringArgumentType.word())
                                        .suggests((context, builder) -> suggestTargets(context.getSource(), builder))
                                        .executes(context -> {
                                            String targetValue = StringArgumentType.getString(context, "player");
                                            UUID targetUuid = resolvePlayerUuid(context.getSource(), targetValue);
                                            if (targetUuid == null) {
                                                context.getSource().sendFailure(Component.literal("Player not found."));
                                                return 0;
                                            }

                                            dailyRewardService.resetClaimTimer(targetUuid);
                                            // Saved immediately so the file matches memory without
                                            // waiting for shutdown.
                                            claimPersistence.save(dailyRewardService.getLastClaimTimes());

                                            // Passing true also echoes the message to other
                                            // operators and the server log.
                                            context.getSource().sendSuccess(
                                                    () -> Component.literal("Reset daily reward timer for " + targetValue + "."),
                                                    true
                                            );
                                            return 1;
                                        })
                                )
                        )
        );
    }

    /**
     * Reminder state for this player is reset on every login before the check; a player who never
     * claimed has a null timestamp, which is passed on as is.
     */
    public void onPlayerLoggedIn(ServerPlayer player) {
        reminderService.clearReminderState(player.getUUID());
        Long lastClaimTimestamp = dailyRewardService.getLastClaimTimes().get(player.getUUID());
        if (reminderService.hasClaimAvailable(lastClaimTimestamp, System.currentTimeMillis())) {
            reminderService.sendClaimAvailableNotification(player);
        }
    }

    /**
     * Called every tick for every online player; this loop does no throttling itself, leaving it
     * to shouldSendReminder.
     */
    public void onServerTick(long currentTick, long now, Iterable<ServerPlayer> players) {
        for (ServerPlayer player : players) {
            Long lastClaimTimestamp = dailyRewardService.getLastClaimTimes().get(player.getUUID());
            if (reminderService.shouldSendReminder(player.getUUID(), currentTick, now, lastClaimTimestamp)) {
                reminderService.sendClaimAvailableNotification(player);
            }
        }
    }

    public void onServerStopping() {
        // Claim times are saved before being cleared, so the file receives the map as it stands at
        // shutdown.
        claimPersistence.save(dailyRewardService.getLastClaimTimes());
        reminderService.clearAllReminderState();
        dailyRewardService.clearAllClaimTimes();
    }

    // Accepts a UUID, or else the name of an online player.
    private UUID resolvePlayerUuid(CommandSourceStack source, String targetValue) {
        try {
            return UUID.fromString(targetValue);
        } catch (IllegalArgumentException ignored) {
            // Text that isn't a UUID is tried as an exact online name, so offline players can only
            // be reset by UUID; null means no match.
            ServerPlayer target = source.getServer().getPlayerList().getPlayerByName(targetValue);
            return target != null ? target.getUUID() : null;
        }
    }

    /**
     * Offers both the name and the UUID of each online player, matching the two forms
     * resolvePlayerUuid accepts.
     */
    private CompletableFuture<Suggestions> suggestTargets(CommandSourceStack source, SuggestionsBuilder builder) {
        for (ServerPlayer player : source.getServer().getPlayerList().getPlayers()) {
            builder.suggest(player.getName().getString());
            builder.suggest(player.getUUID().toString());
        }
        return builder.buildFuture();
    }
}
