package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/**
 * Stand-in for the Bukkit API's FileConfiguration: a YAML tree read and written with SnakeYAML, paths
 * joined with dots, and a second configuration whose values stand in for missing keys.
 */
public class FileConfiguration {

	private Map<String, Object> root = new LinkedHashMap<>();
	private FileConfiguration defaults;
	private boolean copyDefaults;

	public FileConfiguration options() {
		return this;
	}

	/** With true, save also writes the defaults' keys that the file lacks. */
	public FileConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	public Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map<?, ?> map ? map.get(key) : null;
		}
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	/** A scalar's text: true gives "true". */
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : String.valueOf(value);
	}

	/** A new list each call; empty when the path holds no list. */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List<?> values) {
			values.forEach(value -> list.add(String.valueOf(value)));
		}
		return list;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> map = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			map = (Map<String, Object>) map.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
		}
		// A null value is stored under the key in this stub, while Bukkit's set with null removes
		// the key.
		map.put(keys[keys.length - 1], value);
	}

	public void load(File file) throws IOException, InvalidConfigurationException {
		load(Files.newInputStream(file.toPath()));
	}

	@SuppressWarnings("unchecked")
	public void load(InputStream in) throws IOException, InvalidConfigurationException {
		try (in) {
			Object data = new Yaml().load(in);
			if (data != null && !(data instanceof Map)) {
				throw new InvalidConfigurationException("not a YAML mapping");
			}
			root = data == null ? new LinkedHashMap<>() : (Map<String, Object>) data;
		} catch (YAMLException e) {
			throw new InvalidConfigurationException(e.getMessage());
		}
	}

	public void save(File file) throws IOException {
		if (copyDefaults && defaults != null) {
			merge(root, defaults.root);
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		// Bukkit creates missing parent folders before saving; this stub writes straight to the
		// path and fails without them.
		Files.writeString(file.toPath(), new Yaml(options).dump(root));
	}

	@SuppressWarnings("unchecked")
	private static void merge(Map<String, Object> into, Map<String, Object> from) {
		from.forEach((key, value) -> {
			if (!into.containsKey(key)) {
				into.put(key, value);
			} else if (into.get(key) instanceof Map<?, ?> map && value instanceof Map<?, ?> more) {
				merge((Map<String, Object>) map, (Map<String, Object>) more);
			}
		});
	}
}
