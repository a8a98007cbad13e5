/*
 * Mod entry point: registers the reward config, builds the shared components once, and forwards
 * server events to the command handler. One ClaimPersistence instance is shared by the reward
 * service and the command, so both use the same claims file. Command registration, each server
 * tick, player logins and server shutdown are all passed to DailyRewardCommand, which combines the
 * claim, reminder and persistence components.
 */
package dev.lanvilin.dailyrewards;

import com.mojang.logging.LogUtils;

import dev.lanvilin.dailyrewards.command.DailyRewardCommand;
import dev.lanvilin.dailyrewards.persistence.ClaimPersistence;
import dev.lanvilin.dailyrewards.service.DailyRewardService;
import dev.lanvilin.dailyrewards.service.ReminderService;
import dev.lanvilin.dailyrewards.service.RewardService;

import java.nio.file.Path;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.slf4j.Logger;

@Mod(DailyRewards.MODID)
public class DailyRewards {
    public static final String MODID = "dailyrewards";
    public static final Logger LOGGER = LogUtils.getLogger();

    private final DailyRewardService dailyRewardService;
    private final DailyRewardCommand dailyRewardCommand;

    public DailyRewards(ModContainer modContainer) {
        // COMMON configs load on both client and dedicated server; the spec itself is built when
        // Config's static fields initialize.
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        // Relative path, resolved against the process's working directory.
        Path claimsFile = Path.of("config", MODID, "claims.txt");
        ClaimPersistence claimPersistence = new ClaimPersistence(claimsFile);
        RewardService rewardService = new RewardService();
        ReminderService reminderService = new ReminderService();
        this.dailyRewardService = new DailyRewardService(LOGGER, claimPersistence, rewardService);
        this.dailyRewardCommand = new DailyRewardCommand(dailyRewardService, claimPersistence, reminderService);

        // Subscribes this instance's @SubscribeEvent methods; without it none of the forwarding
        // handlers below would run.
        NeoForge.EVENT_BUS.register(this);
        LOGGER.info("Initialized Daily Rewards mod components");
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        dailyRewardCommand.onRegisterCommands(event);
    }

    @SubscribeEvent
    public void onServerTick(ServerTickEvent.Post event) {
        // The reminder check receives both the tick counter and wall-clock milliseconds, the
        // latter in the same unit as the stored claim timestamps.
        dailyRewardCommand.onServerTick(
                event.getServer().getTickCount(),
                System.currentTimeMillis(),
                event.getServer().getPlayerList().getPlayers()
        );
    }

    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Login events carry a generic entity; only server-side players are forwarded.
        if (event.getEntity() instanceof ServerPlayer player) {
            dailyRewardCommand.onPlayerLoggedIn(player);
        }
    }

    @SubscribeEvent
    public void onServerStopping(ServerStoppingEvent event) {
        dailyRewardCommand.onServerStopping();
    }
}
