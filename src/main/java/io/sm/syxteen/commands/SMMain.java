/*
 * Serves both /sm and /close for players, telling them apart by the command label. Under sm, a
 * holder of sm.main with no arguments gets a fixed help page. Under any other label, a first
 * argument of reload rereads config.yml from disk and writes it back. settings.yml is not reloaded
 * here.
 */
package io.sm.syxteen.commands;

import io.sm.syxteen.SMHandler;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SMMain implements CommandExecutor {
	
	SMHandler sm = SMHandler.getPlugin(SMHandler.class);

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(!(sender instanceof Player)) {
			
			sender.sendMessage(ChatColor.RED + "[!] Commands only can be executed by players!");
			return true;
			
		}
		
		Player p = (Player)sender;
		
		// This compares the command object's label rather than the typed label parameter, which is
		// how /close ends up in the else branch.
		if(cmd.getLabel().equalsIgnoreCase("sm")) {
			
			if(!p.hasPermission("sm.main")) {
				
				p.sendMessage(ChatColor.DARK_RED + "[!] You don't have permission!");
				
			} else {
				
				if(args.length == 0) {
					
					// The help page text and its § colour codes are written here directly, not
					// read from config.
					p.sendMessage(ChatColor.RED + "§8§m----------[§8 §6§lServerManager §7(1/1) §8§m]----------");
					p.sendMessage(" ");
					p.sendMessage(" §6§lMain:");
					p.sendMessage(" §e/sm §8-§7 Brings up this help menu!");
					p.sendMessage(" ");
					p.sendMessage(" §e§lHelp Commands:");
					p.sendMessage(" §6/staffchat §8-§7 Staffchat command!");
					p.sendMessage(" §6/clearchat §8-§7 Clears chat for everyone!");
					p.sendMessage(" §6/freeze <player> §8-§7 Freeze's a player!");
					p.sendMessage(" §6/shout <message> §8-§7 Shouts a message to everyone!");
					p.sendMessage(" §6/mutechat §8-§7 Mutes the whole chat!");
					p.sendMessage(" §6/spycmd §8-§7 See what your players are doing!");
					p.sendMessage(" §6/buildmode §8-§7 Allows you to be in build mode!");
					p.sendMessage(" §6/gm <mode> / <player> §8-§7 Sets you/player in gamemode!");
					p.sendMessage("");
					p.sendMessage(ChatColor.RED + "§8§m----------[§8 §6§lServerManager §7(1/1) §8§m]----------");
					return true;
					
				}
				
			}
			
		} 
		else {
			if(args.length > 0 && args[0].equalsIgnoreCase("reload")) {
				
				// reloadConfig replaces the in-memory config with the file on disk, and saveConfig
				// then writes those freshly read values back unchanged.
				sm.reloadConfig();
				sm.saveConfig();
				p.sendMessage("§6§l➥ §eConfiguation has successfully been reloaded!");
				return true;
				
			}
			
		}
		
		// Reached for /sm with arguments or without sm.main, and for other labels without reload;
		// returning false makes Bukkit print the usage text.
		return false;
		
	}
	
}
