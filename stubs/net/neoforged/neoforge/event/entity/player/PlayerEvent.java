// Stand-in for NeoForge's player login event.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.Event;

public abstract class PlayerEvent extends Event {
    private final Entity entity;

    protected PlayerEvent(final Entity entity) {
        this.entity = entity;
    }

    /**
     * Returns an Entity here, where NeoForge returns a Player.
     */
    public Entity getEntity() {
        return entity;
    }

    public static class PlayerLoggedInEvent extends PlayerEvent {
        public PlayerLoggedInEvent(final Entity entity) {
            super(entity);
        }
    }
}
