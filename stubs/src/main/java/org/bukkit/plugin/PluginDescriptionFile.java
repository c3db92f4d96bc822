package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Stand-in for the Bukkit API's PluginDescriptionFile: what a plug-in's plugin.yml says. */
public class PluginDescriptionFile {

	private final Map<String, Object> yml;

	public PluginDescriptionFile(InputStream in) {
		yml = new Yaml().load(in);
	}

	public String getName() {
		return String.valueOf(yml.get("name"));
	}

	public String getVersion() {
		return String.valueOf(yml.get("version"));
	}

	public String getMain() {
		return String.valueOf(yml.get("main"));
	}

	/** Each command's properties, such as its aliases; null where it has none. */
	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		return (Map<String, Map<String, Object>>) yml.getOrDefault("commands", Map.of());
	}
}
