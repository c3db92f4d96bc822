package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.help.HelpMap;
import org.bukkit.help.HelpTopic;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Stand-in for the Minecraft server behind the Bukkit API: it loads one plug-in from its plugin.yml and
 * acts for players as it is told. Every message prints as "[NAME] text" or "[console] text" and is kept
 * in log.
 */
public class Server {

	public final List<String> log = new ArrayList<>();
	private final File folder;
	private final World world = new World("world");
	private final List<Player> players = new ArrayList<>();
	private final Set<String> seen = new HashSet<>();
	private final Map<String, PluginCommand> commands = new TreeMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final HelpMap helpMap = new HelpMap();
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			print("[console] " + message);
		}

		public boolean hasPermission(String node) {
			return true;
		}

		public String getName() {
			return "CONSOLE";
		}
	};
	private PluginDescriptionFile plugin;

	/** folder is the server's working folder, which holds plugins/. */
	public Server(File folder) {
		this.folder = folder;
		Bukkit.server = this;
		for (String own : List.of("help", "?", "plugins", "pl", "version", "ver")) {
			helpMap.addTopic(new HelpTopic("/" + own));
		}
	}

	/** Loads the plug-in whose plugin.yml and classes the loader holds, registers its commands and enables it. */
	public JavaPlugin load(ClassLoader loader) throws ReflectiveOperationException {
		plugin = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		plugin.getCommands().forEach((name, properties) -> {
			PluginCommand command = new PluginCommand(name);
			List<Object> labels = new ArrayList<>(List.of(name));
			if (properties != null && properties.get("aliases") instanceof List<?> aliases) {
				labels.addAll(aliases);
			}
			for (Object label : labels) {
				commands.put(String.valueOf(label).toLowerCase(), command);
				helpMap.addTopic(new HelpTopic("/" + label));
			}
		});
		JavaPlugin main = (JavaPlugin) loader.loadClass(plugin.getMain()).getDeclaredConstructor().newInstance();
		main.onEnable();
		return main;
	}

	public void print(String line) {
		log.add(line);
		System.out.println(line);
	}

	public File getWorldContainer() {
		return folder;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public HelpMap getHelpMap() {
		return helpMap;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(players);
	}

	/** An online player by exact name, or else by a name prefix. */
	public Player getPlayer(String name) {
		Player exact = getPlayerExact(name);
		if (exact != null) {
			return exact;
		}
		String prefix = name.toLowerCase();
		return players.stream().filter(p -> p.getName().toLowerCase().startsWith(prefix)).findFirst().orElse(null);
	}

	public Player getPlayerExact(String name) {
		return players.stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
	}

	public void broadcastMessage(String message) {
		getOnlinePlayers().forEach(p -> p.sendMessage(message));
		console.sendMessage(message);
	}

	/** The player joins holding the given permission nodes; a name not seen before joins for the first time. */
	public Player join(String name, String... nodes) {
		Player player = new Player(this, name, Set.copyOf(Arrays.asList(nodes)), !seen.add(name), new Location(world, 0, 64, 0));
		players.add(player);
		PlayerJoinEvent event = new PlayerJoinEvent(player, "§e" + name + " joined the game");
		pluginManager.callEvent(event);
		if (event.getJoinMessage() != null) {
			broadcastMessage(event.getJoinMessage());
		}
		return player;
	}

	public void quit(Player player) {
		PlayerQuitEvent event = new PlayerQuitEvent(player, "§e" + player.getName() + " left the game");
		pluginManager.callEvent(event);
		players.remove(player);
		if (event.getQuitMessage() != null) {
			broadcastMessage(event.getQuitMessage());
		}
	}

	/** The player types text: a line starting with / is a command, anything else is chat. */
	public void chat(Player player, String text) {
		if (text.startsWith("/")) {
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, text);
			pluginManager.callEvent(event);
			if (!event.isCancelled()) {
				dispatch(player, text.substring(1));
			}
			return;
		}
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			broadcastMessage(String.format(event.getFormat(), player.getDisplayName(), event.getMessage()));
		}
	}

	/** Runs a command line, without its slash, as the sender: the plug-in's commands, then the server's own. */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		String label = words[0].toLowerCase();
		PluginCommand command = commands.get(label);
		if (command != null) {
			command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
		} else if (label.equals("plugins") || label.equals("pl")) {
			sender.sendMessage("Plugins (1): " + plugin.getName());
		} else if (label.equals("version") || label.equals("ver")) {
			sender.sendMessage("This server is running the stand-in server");
		} else if (label.equals("help") || label.equals("?")) {
			sender.sendMessage("Commands: " + String.join(", ", commands.keySet()));
		} else {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		}
	}

	/** The player tries to walk there and stays where the move event leaves them. */
	public void move(Player player, double x, double y, double z) {
		Location from = player.getLocation();
		PlayerMoveEvent event = new PlayerMoveEvent(player, from, new Location(world, x, y, z));
		pluginManager.callEvent(event);
		if (!event.isCancelled() && player.getLocation() == from) {
			player.teleport(event.getTo());
		}
	}
}
