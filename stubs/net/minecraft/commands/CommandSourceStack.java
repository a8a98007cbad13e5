// Stand-in for Minecraft's command source: a player, or the console (level 4).
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final Entity entity;
    private final int permissionLevel;

    public CommandSourceStack(final MinecraftServer server, final Entity entity, final int permissionLevel) {
        this.server = server;
        this.entity = entity;
        this.permissionLevel = permissionLevel;
    }

    public boolean hasPermission(final int level) {
        return permissionLevel >= level;
    }

    public Entity getEntity() {
        return entity;
    }

    public MinecraftServer getServer() {
        return server;
    }

    /**
     * allowLogging is ignored here; in Minecraft, true also sends the message to operators and the
     * server log.
     */
    public void sendSuccess(final Supplier<Component> message, final boolean allowLogging) {
        send(message.get());
    }

    public void sendFailure(final Component message) {
        send(message);
    }

    private void send(final Component message) {
        if (entity instanceof ServerPlayer player) {
            player.sendSystemMessage(message);
        } else {
            server.print(message.toString());
        }
    }
}
