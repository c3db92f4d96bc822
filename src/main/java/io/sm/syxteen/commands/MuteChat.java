/*
 * Handles /mutechat for players holding sm.mute. It flips the mutedchat entry of the first player
 * the server lists as online, then broadcasts MutedChat or Un-MutedChat from config.yml. In that
 * message & becomes §, %player% is the sender's name and <arrow> becomes ➥.
 */
package io.sm.syxteen.commands;

import io.sm.syxteen.SMHandler;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MuteChat implements CommandExecutor {
	
	SMHandler sm = SMHandler.getPlugin(SMHandler.class);
	/**
	 * Refusal text sent when the player lacks sm.mute.
	 */
	String noperm = ChatColor.RED + "[!] You do not have permission!";

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(!(sender instanceof Player)) {
			
			sender.sendMessage(ChatColor.RED + "[!] Commands only can be executed by players!");
			return true;
			
		}
		
		Player p = (Player) sender;
		
		if(cmd.getName().equalsIgnoreCase("mutechat")) {
			
			if(args.length == 0) {
				
				if(p.hasPermission("sm.mute")) {
					
					// Only the first online player's state decides whether to mute or un-mute
					for(Player players : Bukkit.getOnlinePlayers()) {
						
						// The sender is online, so the loop always has at least one player, and
						// one of the two branches below always runs and returns.
						if(!sm.mutedchat.contains(players)) {
							
							sm.mutedchat.add(players);
							
							String mc = sm.getConfig().getString("ServerManager.Chat.MutedChat");
							mc = mc.replaceAll("&", "§");
							mc = mc.replaceAll("%player%", sender.getName());
							mc = mc.replaceAll("<arrow>", "➥");
							// broadcastMessage delivers the text to every online player as well as
							// the console.
							Bukkit.getServer().broadcastMessage(mc);
							
							return true;
							
						} else if(sm.mutedchat.contains(players)) {
							
							sm.mutedchat.remove(players);
							
							// The key contains a hyphen, so the config entry must be spelled
							// Un-MutedChat exactly.
							String umc = sm.getConfig().getString("ServerManager.Chat.Un-MutedChat");
							umc = umc.replaceAll("&", "§");
							umc = umc.replaceAll("%player%", sender.getName());
							umc = umc.replaceAll("<arrow>", "➥");
							Bukkit.getServer().broadcastMessage(umc);
							
							return true;
							
						}
						
					}
					
				} else {
					
					p.sendMessage(noperm);
					
				}
				
			}
			
		}
		
		// Reached with any arguments or after the permission refusal; returning false makes Bukkit
		// also print the usage text.
		return false;
		
	}

}
