/*
 * Handles join, quit and first-join messages, join titles, block break and place rights, relaying
 * of spied commands, and freezing movement. The message handlers read on/off flags from
 * sm.SettingsFile and templates from the plugin config, with the same &, placeholder and <arrow>
 * substitutions. The SMHandler lists buildmode, spycmd and freeze are shared with the commands
 * that fill them. The quit handlers remove the leaving player from buildmode and freeze.
 */
package io.sm.syxteen.events;

import io.sm.syxteen.SMHandler;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerManager implements Listener
{
    SMHandler sm = SMHandler.getPlugin(SMHandler.class);
    
	@EventHandler
	public void onJoin(PlayerJoinEvent e)
	{

		// A flag that is neither "true" nor "false" leaves the server's default join message
		// untouched; null in the "false" case suppresses it.
		if(sm.SettingsFile.getString(
				"Admin.Settings.EnableJoinMessage").equals("true"))
		{
			String jm = sm.getConfig().getString(
					"ServerManager.Player.JoinMessage");
			jm = jm.replaceAll("&", "§");
			jm = jm.replaceAll("%player%", e.getPlayer().getName());
			jm = jm.replaceAll("%displayname%", e.getPlayer().getDisplayName());
			jm = jm.replaceAll("<arrow>", "➥");
			e.setJoinMessage(jm);
		}

		
		if(sm.SettingsFile.getString(
				"Admin.Settings.EnableJoinMessage").equals("false"))
		{
			e.setJoinMessage(null);
		}
		
	}
	
	@EventHandler
 	public void onJoinTitle(PlayerJoinEvent e)
 	{
		if(sm.SettingsFile.getString(
				"Admin.Settings.EnableTitles").equals("true"))
		{
			String jtp = sm.getConfig().getString(
					"ServerManager.Titles.JoinTitleTop");
			jtp = jtp.replaceAll("&", "§");
			jtp = jtp.replaceAll("%player%", e.getPlayer().getName());
			jtp = jtp.replaceAll("%displayname%", e.getPlayer().getDisplayName());
			jtp = jtp.replaceAll("<arrow>", "➥");
			jtp = jtp.replaceAll( 	"<servername>",
									sm.getConfig().getString("ServerManager.Properties.ServerName"));
			
			String jtb = sm.getConfig().getString(
					"ServerManager.Titles.JoinTitleBottom");
			jtb = jtb.replaceAll("&", "§");
			jtb = jtb.replaceAll("%player%", e.getPlayer().getName());
			jtb = jtb.replaceAll("%displayname%", e.getPlayer().getDisplayName());
			jtb = jtb.replaceAll("<arrow>", "➥");
			jtb = jtb.replaceAll(	"<servername>",
							sm.getConfig().getString("ServerManager.Properties.ServerName"));
			
			// Bukkit's title timings are in ticks: 10 to fade in, 20 to stay and 20 to fade out,
			// i.e. half a second, one second and one second at 20 ticks per second.
			e.getPlayer().sendTitle(jtp, jtb, 10, 20, 20);
		
		}
				
		if(sm.SettingsFile.getString("Admin.Settings.EnableTitles").equals("false"))
		{
			e.getPlayer().sendTitle(null, null);
    	}
		
    }
	@EventHandler
 	public void onFirstJoin(PlayerJoinEvent e)
 	{

		// The first-join broadcast is switched by the EnableLeaveMessage flag. It goes out only
		// when hasPlayedBefore is false, i.e. on the player's first join.
		if(sm.SettingsFile.getString("Admin.Settings.EnableLeaveMessage").equals("true"))
		{
			String pfj = sm.getConfig().getString("ServerManager.Player.FirstJoinBroadCast");
			pfj = pfj.replaceAll("&", "§");
			pfj = pfj.replaceAll("%player%", e.getPlayer().getName());
			pfj = pfj.replaceAll("%displayname%", e.getPlayer().getDisplayName());
			pfj = pfj.replaceAll("<arrow>", "➥");
			pfj = pfj.replaceAll( 	"<servername>", sm.getConfig().getString("ServerManager.Properties.ServerName"));
			if(!e.getPlayer().hasPlayedBefore())
			{
				Bukkit.getServer().broadcastMessage(pfj);
			}
			if(sm.SettingsFile.getString("Admin.Settings.EnableLeaveMessage").equals("false"))
			{
			
			}
		}	
			
 	}
	
	
	@EventHandler
	public void onLeave(PlayerQuitEvent e)
	{		
		if(sm.SettingsFile.getString("Admin.Settings.EnableLeaveMessage").equals("true"))
		{
			String lm = sm.getConfig().getString(
					"ServerManager.Player.LeaveMessage");
			lm = lm.replaceAll("&", "§");
			lm = lm.replaceAll("%player%", e.getPlayer().getName());
			lm = lm.replaceAll("%displayname%", e.getPlayer().getDisplayName());
			lm = lm.replaceAll("<arrow>", "➥");
			e.setQuitMessage(lm);
		}
		
		if(sm.SettingsFile.getString(
						"Admin.Settings.EnableLeaveMessage").equals("false"))
		{
			e.setQuitMessage(null);
		}
		
		
		// Dropping the player from build mode means they rejoin without build rights until added
		// again.
		if(sm.buildmode.contains(e.getPlayer()))
		{
			sm.buildmode.remove(e.getPlayer());
		}
	}
	

	 @EventHandler
		 public void buildmodeBreak(BlockBreakEvent e)
		 {
			 // Later checks override earlier ones, so sm.break.allow outranks sm.break.deny, which
			 // outranks build mode; e.g. a build-mode player holding only sm.break.deny is still
			 // blocked. Setting false can also lift a cancellation made by an earlier listener.
			 if(!sm.buildmode.contains(e.getPlayer()))
			{
				 e.setCancelled(true);
			}
			 if(sm.buildmode.contains(e.getPlayer()))
			{
				 e.setCancelled(false);
			}
			 if(e.getPlayer().hasPermission("sm.break.deny"))
			 {
				 e.setCancelled(true);
			 }
				 
			 if(e.getPlayer().hasPermission("sm.break.allow"))
			 {
				 e.setCancelled(false);
			 }
		}
		 
	 @EventHandler
		 public void buildmodeBuild(BlockPlaceEvent e)
		 {
			 // Uses the same precedence as breaking, with sm.build.allow and sm.build.deny.
			 if(!sm.buildmode.contains(e.getPlayer()))
			{
				 e.setCancelled(true);
			}
			 if(sm.buildmode.contains(e.getPlayer()))
			{
				 e.setCancelled(false);
			}
			 if(e.getPlayer().hasPermission("sm.build.deny"))
			 {
				 e.setCancelled(true);
			 }
				 
			 if(e.getPlayer().hasPermission("sm.build.allow"))
			 {
				 e.setCancelled(false);
			 }
		}
	 
	 @EventHandler
	 public void onCommand(final PlayerCommandPreprocessEvent e) 
	 {
		    final Player p = e.getPlayer();
		    // The commands of players in sm.spycmd are relayed in a fixed format to every online
		    // holder of sm.cmdspy, including the sender if they hold it.
		    if (sm.spycmd.contains(p)) {
		      for (final Player all : Bukkit.getOnlinePlayers()) {
		        if (!all.hasPermission("sm.cmdspy")) {
		          continue;
		        }
		        if (all.hasPermission("sm.cmdspy")) {
		          all.sendMessage("§6[Spy] §7" + e.getPlayer().getName() + " §6§l»§7 " + e.getMessage());
		        }
		      }
		    }
		    return;
	 }
	 
	 @EventHandler
	 public boolean onMove(final PlayerMoveEvent e)
	 {
	   
	     if(sm.freeze.contains(e.getPlayer())) 
	     {
	        	 // The new Location takes only the world and coordinates, so yaw and pitch fall
	        	 // back to 0, and a frozen player is turned to that facing each time they move or
	        	 // look around.
	        	 Location back = new Location(e.getFrom().getWorld(), e.getFrom().getX(), e.getFrom().getY(), e.getFrom().getZ());
	    	     e.getPlayer().teleport(back);
	    	     // Bukkit ignores a handler's return value; the teleport alone holds the player in
	    	     // place.
	    	     return true;
	     }
	     
	     if ( !sm.freeze.contains(e.getPlayer()))
    	 {
	    	 e.setCancelled(false);
    	 }
		return false;
	     
	 }
	 
	 @EventHandler
	 public void onJoinFreeze(final PlayerJoinEvent e)
	 {
	     if(sm.freeze.contains(e.getPlayer()))
			{
				sm.freeze.add(e.getPlayer());
				return;
			}
			return;
	 }
	 @EventHandler
	 public void onLeaveFreeze(final PlayerQuitEvent e)
	 {
	     // Removing the player on quit means one who reconnects is no longer frozen.
	     if(sm.freeze.contains(e.getPlayer()))
			{
				sm.freeze.remove(e.getPlayer());
				return;
			}
			return;
	 }
	
}
