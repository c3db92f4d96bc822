/*
 * Listens for chat and command events to hide unknown commands, route staff and admin chat, block
 * banned words, enforce muted chat, answer the plugin and version commands, and build the public
 * chat format. The handlers read templates from the plugin config and share the SMHandler lists
 * ac, sc and mutedchat. Every template goes through the same replaceAll steps: & to §, player
 * placeholders, and <arrow> to an arrow glyph.
 */
package io.sm.syxteen.events;

import io.sm.syxteen.SMHandler;

import java.util.List;
import java.util.regex.Matcher;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.help.HelpTopic;

public class ChatManager implements Listener
{
	SMHandler sm = SMHandler.getPlugin(SMHandler.class);
	
	@EventHandler
	public void onUnknown(PlayerCommandPreprocessEvent e)
	{
		if(sm.SettingsFile.getString("Admin.Settings.EnableUnknownCommand").equals("true"))
		{	
			if(!e.isCancelled())
			{
				Player p = e.getPlayer();
		        // Only the first word is looked up, e.g. "/home bed" becomes "/home"; it keeps its
		        // slash, the form by which Bukkit help topics are keyed.
		        String msg = e.getMessage().split(" ")[0];
		        HelpTopic topic = Bukkit.getServer().getHelpMap().getHelpTopic(msg);
		        
		        // A command with no help topic counts as unknown: the configured notice is sent
		        // and the command is cancelled, so the server never runs it.
		        if (topic == null)
		        {
		          
		        	String unknownCommand = sm.getConfig().getString("ServerManager.Chat.UnknownCommand");
		        	unknownCommand = unknownCommand.replaceAll("&", "§");
		        	unknownCommand = unknownCommand.replaceAll("<arrow>", "➥");
		        	unknownCommand = unknownCommand.replaceAll( 	"<servername>",
							sm.getConfig().getString("ServerManager.Properties.ServerName"));
							p.sendMessage(unknownCommand);
		        	
					e.setCancelled(true);
		       }
		        
		        if(sm.SettingsFile.getString( "Admin.Settings.EnableUnknownCommand").equals("false"))
				{
					e.setCancelled(false);
				}
			}
		}
		
	}
	 
	
	@EventHandler
 	public void onStaffChat(AsyncPlayerChatEvent e)
 	{
 		
 		
 		Player p = e.getPlayer();
 		// Admin chat members talk in sm.ac, in the AdminChat format; the two lists never share a player.
 		List<Player> channel = sm.ac.contains(p) ? sm.ac : sm.sc;
 		
 		// The sender is online and in the channel too, so they receive their own copy and the event
 		// is always cancelled here.
 		if(channel.contains(p))
 		{
 			for(Player all : Bukkit.getServer().getOnlinePlayers())
 			{
 				if(channel.contains(all))
 				{
 					// The template is reread and rebuilt for every recipient; the copies come out
 					// identical because only the sender's names and message are inserted.
 					String staffchat = sm.getConfig().getString(channel == sm.ac ? "ServerManager.Chat.AdminChat" : "ServerManager.Chat.StaffChat");
 					staffchat = staffchat.replaceAll("&", "§");
 					staffchat = staffchat.replaceAll("%displayname%", p.getDisplayName());
 					staffchat = staffchat.replaceAll("%player%", p.getName());
 					staffchat = staffchat.replaceAll("<arrow>", "➥");
 					// Colour codes were converted first, so an & in the chat text stays literal;
 					// quoteReplacement stops a $ or \ in it from acting as a group reference.
 					staffchat = staffchat.replaceAll("%message%", Matcher.quoteReplacement(e.getMessage()));
 					all.sendMessage(staffchat);
 					e.setCancelled(true);
 				}
 			}
 		}
 		
 		
 	}
 	
 	
 
	  @EventHandler
      public void onLeave(final PlayerQuitEvent e)
      {
          final Player p = e.getPlayer();
          // Drops the leaving player from the staff chat list.
          if(sm.sc.contains(p))
          {
         	 sm.sc.remove(p);
          }
      }
	   
	
 	@EventHandler
 	public void onPlayerBannedWords(AsyncPlayerChatEvent e)
 	{

 		// Words are split on single spaces and matched exactly and case-sensitively, e.g. with
 		// "bad" banned, "bad" is caught but "Bad" or "bad!" is not.
 		String[] words = e.getMessage().split(" ");
 		
 		for(String s : words)
 		{

 			// Each banned word found sends its own notice, so a message with two banned words
 			// sends the notice twice; the event stays cancelled either way.
 			if(sm.getConfig().getStringList(
 					"ServerManager.Anti.BannedWords")
 					.contains(s))
 				
 			{
 				String bw = sm.getConfig().getString(
  						"ServerManager.Chat.BannedWordMessage");
  				bw = bw.replaceAll("&", "§");
 				bw = bw.replaceAll("<arrow>", "➥");
  				e.getPlayer().sendMessage(bw);
				e.setCancelled(true);
 			}
 		}
 	}
 	
 	// Runs first, so that the staff chat and banned word handlers cancel after it.
 	@EventHandler(priority = EventPriority.LOWEST)
 	public void onMutedChat(AsyncPlayerChatEvent e)
 	{
 		// The first online player meeting either test decides cancellation and ends the method:
 		// muted by that player, or the chatter holds the bypass. Later players are not checked.
 		for(Player players : Bukkit.getOnlinePlayers())
 		{

 			// The chatter gets the MuteChatBack template with their own message echoed back.
 			if((sm.mutedchat.contains(players)) && (!(e.getPlayer().hasPermission("sm.mutechat.bypass"))))
 			{
 				e.setCancelled(true);
 				
 				String mc = sm.getConfig().getString(
 						"ServerManager.Chat.MuteChatBack");
 				mc = mc.replaceAll("&", "§");
 				mc = mc.replaceAll("%displayname%", e.getPlayer().getDisplayName());
				mc = mc.replaceAll("%player%", e.getPlayer().getName());
 				mc = mc.replaceAll("<arrow>", "➥");
 				mc = mc.replaceAll("%message%", Matcher.quoteReplacement(e.getMessage()));
 				e.getPlayer().sendMessage(mc);
 				return;
 			}
 			if((e.getPlayer().hasPermission("sm.mutechat.bypass")))
 			{
 				e.setCancelled(false);
 				return;
 			}
 		}
 		// This loop is reached only when the chatter lacks the bypass and no online player is in
 		// sm.mutedchat. Each online player then clears cancellation, e.g. with three players
 		// online and none muted, the event is set uncancelled three times.
 		for(Player online : Bukkit.getOnlinePlayers())
		{
			if(!(sm.mutedchat.contains(online)))
			{
				e.setCancelled(false);
 			}
 		}
 		
 			
 		
 	}
 	

	   @EventHandler
	    public void onPlayerCommand(PlayerCommandPreprocessEvent e)
	    {
	    	// These are exact matches only: "/plugins" is caught, but "/plugins foo" or "/PL" is
	    	// not.
	    	if ( 	e.getMessage().equals("/?")  || 
	    			e.getMessage().equals("/pl") || 
	    			e.getMessage().equals("/plugins") ||
	    			e.getMessage().equals("/bukkit:plugins") ||
	    			e.getMessage().equals("/bukkit:pl") )
	    		
	    	{
	    		String pc = sm.getConfig().getString("ServerManager.Chat.PluginsCommand");
	    		pc = pc.replaceAll("&", "§");
	    		pc = pc.replaceAll("%displayname%", e.getPlayer().getDisplayName());
 				pc = pc.replaceAll("%player%", e.getPlayer().getName());
 				pc = pc.replaceAll("<arrow>", "➥");
	    		e.getPlayer().sendMessage(pc);
				e.setCancelled(true);
	    	}
	    	
	    	// These are prefix matches, so any command starting with "/ver", with or without
	    	// arguments, gets the VersionCommand reply.
	    	if (e.getMessage().startsWith("/version") || (e.getMessage().startsWith("/ver")))
	    	{
	    		String vc = sm.getConfig().getString("ServerManager.Chat.VersionCommand");
	    		vc = vc.replaceAll("&", "§");
	    		vc = vc.replaceAll("<version>", sm.getConfig().getString("ServerManager.Properties.Version"));
	    		vc = vc.replaceAll("%player%", e.getPlayer().getName());
 				vc = vc.replaceAll("<arrow>", "➥");
	    		e.getPlayer().sendMessage(vc);
				e.setCancelled(true);
	    		
	    		
	    	}
	    }
	    
	    @EventHandler
	    public void onChat(AsyncPlayerChatEvent e)
	    {
	    	Player p = e.getPlayer();
	        String message = e.getMessage();
	    	String player = e.getPlayer().getName();
	        String displayname = e.getPlayer().getDisplayName();
	        
	    	// Runs for every chat message at normal priority, even one another handler has
	    	// cancelled; the built line replaces the event's format.
	    	String c = sm.getConfig().getString(
	    			"ServerManager.Chat.ChatFormat");
			c = c.replaceAll("&", "§");
			c = c.replaceAll("%displayname%", displayname);
			c = c.replaceAll("%player%", player);
			// the format is later passed to String.format, so a literal '%' in the message must be doubled
			c = c.replaceAll("%message%", Matcher.quoteReplacement(message.replace("%", "%%")));
			c = c.replaceAll("%world%", p.getWorld().getName());
			c = c.replaceAll("<arrow>", "➥");
            e.setFormat(c);
	   
	    }
   
}
