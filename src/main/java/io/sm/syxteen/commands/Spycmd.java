/*
 * Toggles the sender's membership in sm.spycmd for /spycmd with no arguments, and confirms each
 * switch with the SpyCmd or SpyCmdNo template. PlayerManager.onCommand relays the commands of
 * players in that list to holders of sm.cmdspy. Only players may use it, and any arguments make it
 * return false.
 */
package io.sm.syxteen.commands;

import io.sm.syxteen.SMHandler;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Spycmd implements CommandExecutor
{
	SMHandler sm = SMHandler.getPlugin(SMHandler.class);
	String noperm = ChatColor.RED + "[!] You do not have permission!";

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if(!(sender instanceof Player))
		{
			sender.sendMessage(ChatColor.RED + "[!] Commands only can be executed by players!");
			return true;
		}
		
		Player p = (Player) sender;
		
		if(cmd.getName().equalsIgnoreCase("spycmd"))
		{
			if(args.length == 0)
			{
				// Without sm.spycmd the list is left untouched and true is still returned.
				if(!p.hasPermission("sm.spycmd"))
				{
					p.sendMessage(noperm);
				}
				else if(!sm.spycmd.contains(p))
				{
					sm.spycmd.add(p);
					
					String s = sm.getConfig().getString(
							"ServerManager.Chat.SpyCmd");
					{
						s =	s.replaceAll("&", "§");
						s =	s.replaceAll("%player%", p.getName());
						s =	s.replaceAll("<arrow>", "➥");
						p.sendMessage(s);
					}
			
				}
				
				else if(sm.spycmd.contains(p))
				{
					sm.spycmd.remove(p);
					
					String sn = sm.getConfig().getString(
							"ServerManager.Chat.SpyCmdNo");
					{
						sn = sn.replaceAll("&", "§");
						sn = sn.replaceAll("%player%", p.getName());
						sn =	sn.replaceAll("<arrow>", "➥");
						p.sendMessage(sn);
						
					}
					
				}
				return true;
			}
		}
		return false;
		
		
	}

}
