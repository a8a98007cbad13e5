package dev.lanvilin.dailyrewards;

import static org.junit.jupiter.api.Assertions.assertEquals;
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
    private static final Path CLAIMS = Path.of("config", "dailyrewards", "claims.txt");
    private static final String NOTICE = "[Alice] Your daily reward is ready to claim! [Claim Now](/dailyrewards)";
    private static final String CLAIMED = "[Alice] You claimed your daily reward.";
    private static final String REFUSED = "[Alice] You can claim your next daily reward in 23h 59m.";

    private final List<String> output = new ArrayList<>();
    private MinecraftServer server;

    @BeforeEach
    void removeFiles() throws IOException {
        Files.deleteIfExists(CONFIG);
        Files.deleteIfExists(CLAIMS);
    }

    @AfterEach
    void stopServer() {
        server.stop();
    }

    // Starts the server, with claimRewards set to the TOML list given, if any.
    private ServerPlayer startAndJoin(final String claimRewards) throws IOException {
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
        server.runCommand(player == null ? server.createCommandSourceStack() : player.createCommandSourceStack(), command);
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
    void claimsSurviveARestartAndMalformedLinesAreSkipped() throws Exception {
        run(startAndJoin(null), "dailyrewards");
        server.stop();
        Files.writeString(CLAIMS, "not-a-uuid=1\n", StandardOpenOption.APPEND);
        output.clear();
        run(startAndJoin(null), "dailyrewards");
        assertEquals(List.of(REFUSED), output);
    }
}
