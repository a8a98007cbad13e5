// Stand-in for Minecraft's server, with NeoForge's part: loads the mod, posts events, runs commands.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.lanvilin.dailyrewards.Config;
import dev.lanvilin.dailyrewards.DailyRewards;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    private final Consumer<String> output;
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final PlayerList playerList = new PlayerList();
    private final DailyRewards mod;
    private int tickCount;

    /**
     * This constructor builds the mod, registers Config, loads the configs and posts
     * RegisterCommandsEvent, in that order. In NeoForge, mods are built and their configs loaded
     * at game launch, before any server exists.
     */
    public MinecraftServer(final Consumer<String> output) {
        this.output = output;
        ModContainer container = new ModContainer(DailyRewards.MODID);
        this.mod = new DailyRewards(container);
        container.getEventBus().register(Config.class);
        container.loadConfigs();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    public int getTickCount() {
        return tickCount;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, null, 4);
    }

    // Logs a player in with the UUID an offline-mode server gives.
    public ServerPlayer join(final String name) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerPlayer player = new ServerPlayer(this, name, uuid);
        playerList.getPlayers().add(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void runCommand(final CommandSourceStack source, final String command) {
        try {
            dispatcher.execute(command, source);
        } catch (CommandSyntaxException exception) {
            source.sendFailure(Component.literal(exception.getMessage()));
        }
    }

    // The console's completions of a partly typed command.
    public List<String> complete(final String partialCommand) {
        return dispatcher.getCompletionSuggestions(partialCommand, createCommandSourceStack()).list();
    }

    /**
     * Only ServerTickEvent.Post is posted, with no Pre event and no world ticking, and the ticks
     * run back to back with no timing.
     */
    public void tick(final int ticks) {
        for (int i = 0; i < ticks; i++) {
            tickCount++;
            NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
        }
    }

    // The mod leaves the game bus with the stopped server, as it does when the process ends.
    public void stop() {
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent());
        NeoForge.EVENT_BUS.unregister(mod);
    }

    public void print(final String line) {
        output.accept(line);
    }
}
