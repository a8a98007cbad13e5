/*
 * Runs the daily-reward mod end to end through MinecraftServer. Each test may write a config, then
 * starts a server, which builds the mod and registers its command, and joins Alice. It then runs
 * commands or ticks and compares the printed lines, the inventory or the claims file. Both files
 * live under the working directory and carry over between servers, so the files are deleted before
 * each test and the mod is unregistered after it.
 */
package dev.lanvilin.dailyrewards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Each job through the server stand-in, as the start joins it; it runs in target/server.
class DailyRewardsTest {
    private static final Path CONFIG = Path.of("config", "dailyrewards-common.toml");
    /**
     * The mod writes one line per claim here, starting with the player's UUID and "="; tests check
     * that such a line appears, disappears or survives a restart.
     */
    private static final Path CLAIMS = Path.of("config", "dailyrewards", "claims.txt");
    private static final String NOTICE = "[Alice] Your daily reward is ready to claim! [Claim Now](/dailyrewards)";
    private static final String CLAIMED = "[Alice] You claimed your daily reward.";
    /**
     * A second claim comes only milliseconds after the first, so just under 24 hours remain, which
     * this text shows as 23h 59m.
     */
    private static final String REFUSED = "[Alice] You can claim your next daily reward in 23h 59m.";

    /**
     * Every server started within one test appends to this same list, so a restart keeps earlier
     * lines unless it is cleared.
     */
    private final List<String> output = new ArrayList<>();
    private MinecraftServer server;

    /**
     * Deleting both files makes each test start with the default config and no earlier claim.
     */
    @BeforeEach
    void removeFiles() throws IOException {
        Files.deleteIfExists(CONFIG);
        Files.deleteIfExists(CLAIMS);
    }

    @AfterEach
    void stopServer() {
        // This also unregisters the mod from the static NeoForge bus, so a mod built for an
        // earlier test no longer answers events.
        server.stop();
    }

    // Starts the server, with claimRewards set to the TOML list given, if any.
    private ServerPlayer startAndJoin(final String claimRewards) throws IOException {
        // Passing null writes no config, so after removeFiles the mod writes its default one.
        if (claimRewards != null) {
            Files.createDirectories(CONFIG.getParent());
            Files.writeString(CONFIG, "claimRewards = " + claimRewards);
        }
        server = new MinecraftServer(output::add);
        return server.join("Alice");
    }

    // Types a command a little later than the one before, as a person would.
    private void run(final ServerPlayer player, final String command) throws InterruptedException {
        Thread.sleep(2);
        // A null player means the console, which has permission level 4; a player's source has
        // level 0.
        server.runCommand(player == null ? server.createCommandSourceStack() : player.createCommandSourceStack(), command);
    }

    @Test
    void startWritesDefaultConfigAndRegistersTheCommand() throws Exception {
        startAndJoin(null);
        assertTrue(Files.readString(CONFIG).contains("claimRewards = [\"minecraft:iron_ingot=1\"]"));
        run(null, "dailyrewards");
        // The console's failure has no name prefix; NOTICE came from Alice's join.
        assertEquals(List.of(NOTICE, "This command can only be used by a player."), output);
    }

    @Test
    void claimGivesTheRewardOnceIn24Hours() throws Exception {
        ServerPlayer alice = startAndJoin(null);
        run(alice, "dailyrewards");
        run(alice, "dailyrewards");
        assertEquals(List.of(NOTICE, CLAIMED, REFUSED), output);
        assertEquals("[minecraft:iron_ingot x1]", alice.getInventory().items.toString());
        assertTrue(Files.readString(CLAIMS).startsWith(alice.getUUID() + "="));
    }

    @Test
    void rewardThatDoesNotFitIsDropped() throws Exception {
        ServerPlayer alice = startAndJoin("[\"minecraft:cobblestone=2305\"]");
        run(alice, "dailyrewards");
        // 2305 is 36 × 64 + 1: all 36 slots fill with 64, and the one left over is dropped before
        // CLAIMED is sent.
        assertEquals(36, alice.getInventory().items.size());
        assertEquals(List.of(NOTICE, "Alice dropped minecraft:cobblestone x1", CLAIMED), output);
    }

    @Test
    void configKeepsValidEntriesAndFallsBackToOneIronIngot() throws Exception {
        // Only gold_ingot=5 and bread=2 are kept: ruby is not registered, diamond has a count of
        // 0, the emerald entries have no usable number and "Gold Ingot" holds characters an id may
        // not use. Bread without a namespace becomes minecraft:bread.
        ServerPlayer alice = startAndJoin("[\"minecraft:gold_ingot=5\", \"minecraft:ruby=1\", \"minecraft:diamond=0\","
                + " \"minecraft:emerald\", \"minecraft:emerald=two\", \"minecraft:Gold Ingot=1\", \"bread=2\"]");
        run(alice, "dailyrewards");
        assertEquals("[minecraft:gold_ingot x5, minecraft:bread x2]", alice.getInventory().items.toString());
        server.stop();
        // Deleting the claim lets the next server's claim succeed at once.
        Files.delete(CLAIMS);
        // When no entry is valid, the reward falls back to one iron ingot.
        alice = startAndJoin("[\"minecraft:diamond=0\"]");
        run(alice, "dailyrewards");
        assertEquals("[minecraft:iron_ingot x1]", alice.getInventory().items.toString());
    }

    @Test
    void operatorResetsByNameOrUuid() throws Exception {
        ServerPlayer alice = startAndJoin(null);
        run(alice, "dailyrewards");
        run(null, "dailyrewards reset Alice");
        assertFalse(Files.readString(CLAIMS).contains(alice.getUUID().toString()));
        run(alice, "dailyrewards");
        run(null, "dailyrewards reset " + alice.getUUID());
        run(alice, "dailyrewards");
        // A level-0 player is not offered the reset branch, so the command ends as unknown or
        // incomplete.
        run(alice, "dailyrewards reset Alice");
        run(alice, "dailyrewards");
        // Bob never joined, so the name matches no player.
        run(null, "dailyrewards reset Bob");
        assertEquals(List.of(NOTICE, CLAIMED, "Reset daily reward timer for Alice.", CLAIMED,
                "Reset daily reward timer for " + alice.getUUID() + ".", CLAIMED,
                "[Alice] Unknown or incomplete command: dailyrewards reset Alice", REFUSED, "Player not found."), output);
    }

    @Test
    void resetCompletesOnlinePlayerNamesAndUuids() throws Exception {
        ServerPlayer alice = startAndJoin(null);
        ServerPlayer bob = server.join("Bob");
        // The console completes the names and UUIDs of online players, in the order they joined.
        assertEquals(List.of("Alice", alice.getUUID().toString(), "Bob", bob.getUUID().toString()),
                server.complete("dailyrewards reset "));
    }

    @Test
    void loginNoticeOnlyWhileTheClaimIsAvailable() throws Exception {
        ServerPlayer alice = startAndJoin(null);
        run(alice, "dailyrewards");
        // After a claim, logging in again sends no notice.
        server.join("Alice");
        assertEquals(List.of(NOTICE, CLAIMED), output);
    }

    @Test
    void reminderEvery1200TicksUntilClaimed() throws Exception {
        ServerPlayer alice = startAndJoin(null);
        // The reminder comes on the 1200th tick after login. After the claim, another 1200 ticks
        // send nothing.
        server.tick(1199);
        assertEquals(List.of(NOTICE), output);
        server.tick(1);
        assertEquals(List.of(NOTICE, NOTICE), output);
        run(alice, "dailyrewards");
        server.tick(1200);
        assertEquals(List.of(NOTICE, NOTICE, CLAIMED), output);
    }

    @Test
    void claimsSurviveARestartAndMalformedLinesAreSkipped() throws Exception {
        run(startAndJoin(null), "dailyrewards");
        server.stop();
        // Adds a line whose key is not a UUID; loading skips it and still keeps Alice's claim.
        Files.writeString(CLAIMS, "not-a-uuid=1\n", StandardOpenOption.APPEND);
        // Only the second server's output is checked: there is no login notice, and the refusal
        // shows that the claim was read back.
        output.clear();
        run(startAndJoin(null), "dailyrewards");
        assertEquals(List.of(REFUSED), output);
    }
}
