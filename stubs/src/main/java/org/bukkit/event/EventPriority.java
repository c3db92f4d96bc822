package org.bukkit.event;

/** Stand-in for the Bukkit API's EventPriority: handlers are called in this order, lowest first. */
public enum EventPriority {
	LOWEST, NORMAL
}
