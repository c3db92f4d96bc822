/*
 * On every player join, passes the joining player to SMHandler.setHeaderAndFooter; nothing else is
 * done here.
 */
package io.sm.syxteen.events;

import io.sm.syxteen.SMHandler;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class UtilManager implements Listener
{
    SMHandler sm = SMHandler.getPlugin(SMHandler.class);
    
	 @EventHandler
	 public void onJoin(PlayerJoinEvent e)
	 {
		sm.setHeaderAndFooter(e.getPlayer());
	 }
}
