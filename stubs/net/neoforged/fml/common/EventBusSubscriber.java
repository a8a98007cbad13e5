// Stand-in for NeoForge's event subscriber annotation.
package net.neoforged.fml.common;

public @interface EventBusSubscriber {
    String modid();
}
