package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Stand-in for the Bukkit API's JavaPlugin: the plug-in's description from the plugin.yml beside its
 * classes, its data folder plugins/NAME/ under the server's folder, and its config.yml there with the
 * bundled config.yml as defaults.
 */
public class JavaPlugin {

	private static JavaPlugin loaded;

	private final PluginDescriptionFile description = new PluginDescriptionFile(getResource("plugin.yml"));
	private final File dataFolder = new File(getServer().getWorldContainer(), "plugins/" + description.getName());
	private FileConfiguration config;

	public JavaPlugin() {
		loaded = this;
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
		return clazz.cast(loaded);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public PluginCommand getCommand(String name) {
		return getServer().getPluginCommand(name);
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public InputStream getResource(String name) {
		return getClass().getClassLoader().getResourceAsStream(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		YamlConfiguration defaults = new YamlConfiguration();
		try {
			defaults.load(getResource("config.yml"));
		} catch (Exception e) {
			throw new IllegalStateException("the jar's config.yml cannot be read", e);
		}
		config.setDefaults(defaults);
	}

	public void saveConfig() {
		try {
			dataFolder.mkdirs();
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Copies a resource of the jar into the data folder; an existing file is kept unless replace is true. */
	public void saveResource(String name, boolean replace) {
		File file = new File(dataFolder, name);
		if (file.exists() && !replace) {
			return;
		}
		try (InputStream in = getResource(name)) {
			file.getParentFile().mkdirs();
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
