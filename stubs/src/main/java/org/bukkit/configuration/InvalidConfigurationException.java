package org.bukkit.configuration;

/** Stand-in for the Bukkit API's InvalidConfigurationException: a file that is no YAML mapping. */
public class InvalidConfigurationException extends Exception {

	public InvalidConfigurationException(String message) {
		super(message);
	}
}
