package org.bukkit.event;

/** Stand-in for the Bukkit API's Event, with the cancelled flag of its cancellable events. */
public class Event {

	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
