// Stand-in for NeoForge's config spec, kept in TOML by night-config.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(final List<ConfigValue<?>> values) {
        this.values = values;
    }

    // Writes the defaults of missing values to the file, and drops list entries that the validator refuses.
    public void load(final Path file) {
        file.getParent().toFile().mkdirs();
        try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().build()) {
            config.load();
            for (ConfigValue<?> value : values) {
                if (!config.contains(value.path)) {
                    config.set(value.path, value.defaultValue);
                    config.setComment(value.path, value.comment);
                }
                List<?> entries = config.get(value.path);
                value.value = entries.stream().filter(value.elementValidator).toList();
            }
            config.save();
        }
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(final String... lines) {
            this.comment = String.join("\n", lines);
            return this;
        }

        /**
         * The element supplier is ignored here, while NeoForge uses it to create new list entries.
         */
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(final String path, final List<? extends T> defaultValue,
                final Supplier<T> newElementSupplier, final Predicate<Object> elementValidator) {
            // The comment is never cleared, so a later value with no comment of its own reuses it,
            // while NeoForge's builder resets it after each define.
            ConfigValue<List<? extends T>> value = new ConfigValue<>(path, defaultValue, comment, elementValidator);
            values.add(value);
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }
    }

    public static class ConfigValue<T> {
        private final String path;
        private final T defaultValue;
        private final String comment;
        private final Predicate<Object> elementValidator;
        private Object value;

        private ConfigValue(final String path, final T defaultValue, final String comment, final Predicate<Object> elementValidator) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
            this.elementValidator = elementValidator;
            this.value = defaultValue;
        }

        @SuppressWarnings("unchecked")
        public T get() {
            return (T) value;
        }
    }
}
