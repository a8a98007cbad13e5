// Stand-in for NeoForge's config events.
package net.neoforged.fml.event.config;

import net.neoforged.bus.api.Event;

public class ModConfigEvent extends Event {
    /**
     * This Loading holds no config, unlike NeoForge's, whose getConfig() returns it.
     */
    public static class Loading extends ModConfigEvent {
    }
}
