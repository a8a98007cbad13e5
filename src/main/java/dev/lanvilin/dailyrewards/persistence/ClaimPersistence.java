/*
 * Stores each player's last claim time in a plain text file, one "uuid=timestamp" line per player.
 * load turns the file into an immutable map, skipping blank lines, "#" comments and malformed
 * lines; save rewrites the whole file from a map. Neither throws on I/O failure: errors are
 * logged, and a failed load yields an empty map.
 */
package dev.lanvilin.dailyrewards.persistence;

import dev.lanvilin.dailyrewards.DailyRewards;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.slf4j.Logger;

public final class ClaimPersistence {
    private static final Logger LOGGER = DailyRewards.LOGGER;

    private final Path claimsFile;

    public ClaimPersistence(final Path claimsFile) {
        this.claimsFile = claimsFile;
    }

    /**
     * A missing file is the normal first-run case and yields an empty map, the same as a read
     * error; if a UUID appears on several lines, the last one wins.
     */
    public Map<UUID, Long> load() {
        if (!Files.exists(claimsFile)) {
            return Map.of();
        }

        Map<UUID, Long> loadedClaims = new HashMap<>();

        try {
            for (String line : Files.readAllLines(claimsFile, StandardCharsets.UTF_8)) {
                String entry = line.trim();
                if (entry.isEmpty() || entry.startsWith("#")) {
                    continue;
                }

                // Splits at the first '=', unlike the config parser's last '='.
                int separatorIndex = entry.indexOf('=');
                if (separatorIndex <= 0 || separatorIndex >= entry.length() - 1) {
                    continue;
                }

                String uuidText = entry.substring(0, separatorIndex).trim();
                String timestampText = entry.substring(separatorIndex + 1).trim();

                try {
                    UUID uuid = UUID.fromString(uuidText);
                    long timestamp = Long.parseLong(timestampText);
                    loadedClaims.put(uuid, timestamp);
                } catch (IllegalArgumentException ignored) {
                    LOGGER.warn("Skipping malformed claim entry in {}: {}", claimsFile, entry);
                }
            }
        } catch (IOException exception) {
            LOGGER.error("Failed to load daily reward claims from disk", exception);
            return Map.of();
        }

        return Map.copyOf(loadedClaims);
    }

    /**
     * Overwrites the file with the given map, creating the parent folders if needed; line order
     * follows the map's iteration order, and the format matches what load reads back.
     */
    public void save(final Map<UUID, Long> claims) {
        try {
            Path parent = claimsFile.getParent();
            if (parent != null) {
                Files.createDirectories(parent);
            }

            StringBuilder builder = new StringBuilder();
            for (Map.Entry<UUID, Long> entry : claims.entrySet()) {
                builder.append(entry.getKey())
                        .append('=')
                        .append(entry.getValue())
                        .append('\n');
            }

            Files.writeString(claimsFile, builder.toString(), StandardCharsets.UTF_8);
        } catch (IOException exception) {
            LOGGER.error("Failed to save daily reward claims to disk", exception);
        }
    }
}
