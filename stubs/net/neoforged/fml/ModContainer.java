// Stand-in for NeoForge's mod container.
package net.neoforged.fml;

import java.nio.file.Path;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final IEventBus eventBus = BusBuilder.builder().build();
    private final Map<ModConfig.Type, ModConfigSpec> configs = new EnumMap<>(ModConfig.Type.class);

    public ModContainer(final String modId) {
        this.modId = modId;
    }

    public void registerConfig(final ModConfig.Type type, final ModConfigSpec spec) {
        configs.put(type, spec);
    }

    public IEventBus getEventBus() {
        return eventBus;
    }

    // Reads each config from config/MODID-TYPE.toml, then tells the mod's bus that it is loaded.
    public void loadConfigs() {
        configs.forEach((type, spec) -> {
            spec.load(Path.of("config", modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"));
            // The Loading event posted here carries no config, unlike NeoForge's, which carries
            // the ModConfig that was loaded.
            eventBus.post(new ModConfigEvent.Loading());
        });
    }
}
