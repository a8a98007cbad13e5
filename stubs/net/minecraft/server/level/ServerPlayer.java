// Stand-in for Minecraft's player: what it gets goes to the server's output.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer extends Entity {
    private final MinecraftServer server;
    private final String name;
    private final UUID uuid;
    private final Inventory inventory = new Inventory();

    public ServerPlayer(final MinecraftServer server, final String name, final UUID uuid) {
        this.server = server;
        this.name = name;
        this.uuid = uuid;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Component getName() {
        return Component.literal(name);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public void sendSystemMessage(final Component message) {
        server.print("[" + name + "] " + message);
    }

    /**
     * This stub only prints the stack and ignores throwRandomly; Minecraft spawns an item entity
     * and returns it.
     */
    public void drop(final ItemStack stack, final boolean throwRandomly) {
        server.print(name + " dropped " + stack);
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(server, this, 0);
    }
}
