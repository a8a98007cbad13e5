// Stand-in for Minecraft's resource id.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    public static ResourceLocation parse(final String id) {
        int separator = id.indexOf(':');
        return separator < 0 ? new ResourceLocation("minecraft", id)
                : new ResourceLocation(id.substring(0, separator), id.substring(separator + 1));
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
