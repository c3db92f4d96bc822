package org.bukkit.event;

/** Stand-in for the Bukkit API's Listener: a holder of @EventHandler methods. */
public interface Listener {
}
