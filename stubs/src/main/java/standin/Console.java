package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in server's console, the host's part and no more: loads the plug-in jar named on the command line
 * from its plugin.yml, enables it in the working folder, then acts on the lines typed on standard input.
 */
public class Console {

	private static final String USAGE = """
			join NAME [NODE...]   NAME joins holding the listed permission nodes ("*" holds all)
			quit NAME
			chat NAME TEXT        NAME types TEXT; TEXT that starts with / is a command
			console COMMAND ARGS  the console runs a command
			move NAME X Y Z       NAME tries to walk there
			break NAME / place NAME   NAME tries to break / place a block
			ping                  a server-list ping
			tick N                N ticks pass
			show NAME             NAME's game mode, position, tab-list header and footer
			stop""";

	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println("usage: java -jar server-standin-1.0.jar PLUGIN.jar");
			System.exit(2);
		}
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		Server server = new Server(new File("."));
		JavaPlugin plugin = server.load(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				if (!line.isBlank()) {
					run(server, line.trim());
				}
			} catch (RuntimeException e) {
				e.printStackTrace(System.out);
			}
		}
		plugin.onDisable();
	}

	private static void run(Server server, String line) {
		String[] words = line.split(" +");
		switch (words[0]) {
		case "join" -> server.join(words[1], Arrays.copyOfRange(words, 2, words.length));
		case "console" -> server.dispatch(server.getConsoleSender(), line.replaceFirst("console *", ""));
		case "tick" -> server.getScheduler().tick(Long.parseLong(words[1]));
		case "ping" -> {
			ServerListPingEvent event = new ServerListPingEvent("A Minecraft Server");
			server.getPluginManager().callEvent(event);
			System.out.println("MOTD: " + event.getMotd());
		}
		case "quit", "chat", "move", "break", "place", "show" -> {
			Player player = words.length > 1 ? server.getPlayerExact(words[1]) : null;
			if (player == null) {
				System.out.println("no such player online");
			} else {
				act(server, player, words, line);
			}
		}
		default -> System.out.println(USAGE);
		}
	}

	private static void act(Server server, Player player, String[] words, String line) {
		switch (words[0]) {
		case "quit" -> server.quit(player);
		case "chat" -> server.chat(player, line.split(" +", 3)[2]);
		case "move" -> server.move(player, Double.parseDouble(words[2]), Double.parseDouble(words[3]),
				Double.parseDouble(words[4]));
		case "break" -> System.out.println(player.getName() + (happens(server, new BlockBreakEvent(player))
				? " broke the block" : " could not break the block"));
		case "place" -> System.out.println(player.getName() + (happens(server, new BlockPlaceEvent(player))
				? " placed the block" : " could not place the block"));
		default -> System.out.println(player.getName() + ": " + player.getGameMode() + " at " + player.getLocation()
				+ "\nheader: " + player.getPlayerListHeader() + "\nfooter: " + player.getPlayerListFooter());
		}
	}

	private static boolean happens(Server server, Event event) {
		server.getPluginManager().callEvent(event);
		return !event.isCancelled();
	}
}
