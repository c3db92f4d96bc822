/*
 * On every server-list ping the MOTD is looked up in the plugin config and sent with & turned into
 * the § colour prefix; no other placeholders are replaced.
 */
package io.sm.syxteen.events;

import io.sm.syxteen.SMHandler;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

/**
 * Sets the server-list MOTD from ServerManager.Properties.MOTD, with & colour codes.
 */
public class MOTDManager implements Listener
{
    SMHandler sm = SMHandler.getPlugin(SMHandler.class);

	@EventHandler
	public void onPing(ServerListPingEvent e)
	{
		String motd = sm.getConfig().getString("ServerManager.Properties.MOTD");
		motd = motd.replaceAll("&", "§");
		e.setMotd(motd);
	}
}
