// Stand-in for Minecraft's resource id.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    public static ResourceLocation parse(final String id) {
        ResourceLocation location = tryParse(id);
        if (location == null) {
            throw new IllegalArgumentException("Non [a-z0-9/._-] character in resource location: " + id);
        }
        return location;
    }

    // Returns null when the namespace or path holds a character that ids may not use.
    public static ResourceLocation tryParse(final String id) {
        int separator = id.indexOf(':');
        String namespace = separator < 0 ? "minecraft" : id.substring(0, separator);
        // Leading ':' keeps an empty namespace; Minecraft uses minecraft.
        String path = id.substring(separator + 1);
        return namespace.matches("[a-z0-9_.-]*") && path.matches("[a-z0-9/._-]*") ? new ResourceLocation(namespace, path) : null;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
