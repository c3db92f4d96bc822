/*
 * Runs as the Bukkit plugin entry point: on enable it copies default config values into
 * config.yml, loads settings.yml from the data folder, binds each command name to an executor and
 * registers the event listeners. The public Player lists are the shared toggle state. Command
 * executors fetch this instance through getPlugin and add or remove players, so being in a list is
 * the on switch for that feature. Nothing in this class clears the lists, and onDisable only
 * prints console messages.
 */
package io.sm.syxteen;

import io.sm.syxteen.commands.AdminChat;
import io.sm.syxteen.commands.BuildMode;
import io.sm.syxteen.commands.Clearchat;
import io.sm.syxteen.commands.Freeze;
import io.sm.syxteen.commands.Gamemode;
import io.sm.syxteen.commands.MuteChat;
import io.sm.syxteen.commands.SMMain;
import io.sm.syxteen.commands.Shout;
import io.sm.syxteen.commands.Spycmd;
import io.sm.syxteen.commands.StaffChat;
import io.sm.syxteen.commands.ToDoList;
import io.sm.syxteen.events.ChatManager;
import io.sm.syxteen.events.MOTDManager;
import io.sm.syxteen.events.PlayerManager;
import io.sm.syxteen.events.UtilManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.inventivetalent.tabapi.TabAPI;

public class SMHandler extends JavaPlugin implements Listener {

	// Plugin description
	public PluginDescriptionFile pdf = this.getDescription();
	// Settings file handler
	static File settings;
	/**
	 * Parsed copy of settings.yml, null until loadSettingsFile runs. Load errors are only printed,
	 * so the plugin carries on with whatever was read.
	 */
	public FileConfiguration SettingsFile;
	// Lists
	public List<Player> sc = new ArrayList<>();
	/**
	 * Players with admin chat on; AdminChat also takes a player out of sc when it adds them here.
	 */
	public List<Player> ac = new ArrayList<>();
	public List<Player> buildmode = new ArrayList<>();
	/**
	 * Players marked as frozen, toggled by Freeze on a named target rather than on the sender.
	 */
	public List<Player> freeze = new ArrayList<>();
	/**
	 * Toggled by MuteChat; only the list entry changes here, the muting itself is decided wherever
	 * the list is read.
	 */
	public List<Player> mutedchat = new ArrayList<>();
	public List<Player> spycmd = new ArrayList<>();

	@Override
	public void onEnable() {

		// Startup Console Configuration
		loadConfig();
		// Both files are loaded before commands and listeners are registered, so no handler can
		// run before the configuration exists.
		loadSettingsFile();
		getServer().getConsoleSender()
				.sendMessage(ChatColor.AQUA + "[ServerManager] Configuration Loading..!");
		getServer().getConsoleSender()
				.sendMessage(ChatColor.AQUA + "[ServerManager] Settings Loading..!");
		registerCommands();
		registerEvents();
		getServer().getConsoleSender()
				.sendMessage(ChatColor.AQUA + "[ServerManager] Plugin has successfully loaded!");
		getServer().getConsoleSender()
				.sendMessage(ChatColor.AQUA + "[ServerManager] Version " + ChatColor.WHITE + pdf.getVersion());

	}

	@Override
	public void onDisable() {

		// Console disable messages
		getServer().getConsoleSender()
				.sendMessage(ChatColor.RED + "[ServerManager] Configuration Saving..!");
		getServer().getConsoleSender()
				.sendMessage(ChatColor.RED + "[ServerManager] Settings Saving..!");
		getServer().getConsoleSender()
				.sendMessage(ChatColor.RED + "[ServerManager] Plugin is Disabling!");

	}

	// Configuration
	public void loadConfig() {

		// copyDefaults(true) copies any keys missing from the live config out of the bundled
		// defaults, and saveConfig writes them to disk without overwriting values already set.
		// Gamemode and MuteChat read their message templates from this file.
		getConfig().options().copyDefaults(true);
		saveConfig();

	}

	// Gets settings.yml
	public FileConfiguration getSettingsFile() {

		return SettingsFile;

	}

	// Loads settings.yml
	public void loadSettingsFile() {
		// The static field holds the path shared by every later load of settings.yml.
		settings = new File(getDataFolder(), "settings.yml");
		if (!settings.exists()) {
			// mkdirs creates the data folder on first run; passing false to saveResource copies
			// the bundled settings.yml only when no file exists, so a server's edited copy is
			// kept.
			settings.getParentFile().mkdirs();
			saveResource("settings.yml", false);
		}
		SettingsFile = new YamlConfiguration();
		try {
			SettingsFile.load(settings);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InvalidConfigurationException e) {
			e.printStackTrace();
		}
	}

	// Sets tablist and refreshes it every 10 ticks
	public void setHeaderAndFooter(final Player p) {
		// The header shows the player's name, and the footer shows the live online count over a
		// fixed 100, for example "5/100".
		TabAPI.setHeader(p, new String[] { "§9Welcome to the server, ", "§a" + p.getName() + "!" });
		TabAPI.setFooter(p, new String[] { "§2Online players", "§7" + Bukkit.getOnlinePlayers().size() + "§8/§6" + 100 });
		// Each call schedules itself again 10 ticks later (half a second at 20 ticks per second),
		// so one call per player keeps the online count refreshed until that player leaves.
		Bukkit.getScheduler().runTaskLater(this, new Runnable() {
			@Override
			public void run() {
				// The check ends the loop once the player is offline; without it the task would
				// keep rescheduling for a player who has left.
				if(Bukkit.getOnlinePlayers().contains(p)) {
					setHeaderAndFooter(p);
				}
			}
		}, 10L);
	}

	// Events Registry
	public void registerEvents() {
		getServer().getPluginManager().registerEvents(new MOTDManager(), this);
		getServer().getPluginManager().registerEvents(new ChatManager(), this);
		getServer().getPluginManager().registerEvents(new PlayerManager(), this);
		getServer().getPluginManager().registerEvents(new UtilManager(), this);
		getServer().getPluginManager().registerEvents(this, this);
	}

	// Commands Registry
	public void registerCommands() {
		// Both /sm and /close go to SMMain, which branches on the command label: sm shows the help
		// page, and any other label handles the reload argument.
		getCommand("sm").setExecutor(new SMMain());
		getCommand("close").setExecutor(new SMMain());
		getCommand("clearchat").setExecutor(new Clearchat());
		getCommand("tdl").setExecutor(new ToDoList());
		getCommand("sc").setExecutor(new StaffChat());
		getCommand("ac").setExecutor(new AdminChat());
		getCommand("gamemode").setExecutor(new Gamemode());
		getCommand("buildmode").setExecutor(new BuildMode());
		getCommand("shout").setExecutor(new Shout());
		getCommand("freeze").setExecutor(new Freeze());
		getCommand("mutechat").setExecutor(new MuteChat());
		getCommand("spycmd").setExecutor(new Spycmd());
	}

}
