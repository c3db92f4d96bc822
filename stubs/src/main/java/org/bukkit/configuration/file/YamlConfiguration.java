package org.bukkit.configuration.file;

import java.io.File;

/** Stand-in for the Bukkit API's YamlConfiguration. */
public class YamlConfiguration extends FileConfiguration {

	/** A missing or unreadable file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(file);
		} catch (Exception e) {
			// left empty, as the server does
		}
		return config;
	}
}
