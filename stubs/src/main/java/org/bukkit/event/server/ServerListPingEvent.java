package org.bukkit.event.server;

import org.bukkit.event.Event;

/** Stand-in for the Bukkit API's ServerListPingEvent. */
public class ServerListPingEvent extends Event {

	private String motd;

	/**
	 * Bukkit's event also carries player counts.
	 */
	public ServerListPingEvent(String motd) {
		this.motd = motd;
	}

	public String getMotd() {
		return motd;
	}

	public void setMotd(String motd) {
		this.motd = motd;
	}
}
