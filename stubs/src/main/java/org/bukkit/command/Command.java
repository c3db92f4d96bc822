package org.bukkit.command;

/** Stand-in for the Bukkit API's Command: getName and getLabel both give the declared name, whatever alias was typed. */
public class Command {

	private final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getLabel() {
		return name;
	}
}
