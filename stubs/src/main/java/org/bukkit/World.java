package org.bukkit;

/** Stand-in for the Bukkit API's World: a name only. */
public class World {

	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
