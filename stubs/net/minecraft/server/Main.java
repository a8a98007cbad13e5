// Stand-in for Minecraft's server start: reads the console.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.server.level.ServerPlayer;

public final class Main {
    private Main() {
    }

    public static void main(final String[] args) throws IOException {
        MinecraftServer server = new MinecraftServer(System.out::println);
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // The console reads only its own line forms: join, tab, tick, inv, a slash command run as
        // the console, or a player name followed by a slash command. Minecraft's Main instead
        // starts a full dedicated server.
        for (String line = console.readLine(); line != null && !line.equals("stop"); line = console.readLine()) {
            String[] words = line.split(" ", 2);
            switch (words[0]) {
                case "join" -> server.join(words[1]);
                case "tab" -> System.out.println(String.join(" ", server.complete(words[1].substring(1))));
                case "tick" -> server.tick(Integer.parseInt(words[1]));
                case "inv" -> server.getPlayerList().getPlayerByName(words[1]).getInventory().items.forEach(System.out::println);
                default -> {
                    if (line.startsWith("/")) {
                        server.runCommand(server.createCommandSourceStack(), line.substring(1));
                    } else {
                        ServerPlayer player = server.getPlayerList().getPlayerByName(words[0]);
                        server.runCommand(player.createCommandSourceStack(), words[1].substring(1));
                    }
                }
            }
        }
        server.stop();
    }
}
