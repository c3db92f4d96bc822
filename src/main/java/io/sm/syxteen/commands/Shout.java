/*
 * Handles the /shout command by joining the arguments into one message and broadcasting each line
 * of the ServerManager.Shout.ShoutMessage config list after placeholder substitution. Console and
 * player senders take parallel paths, but only the player path fills %player% and %displayname%,
 * so from the console those placeholders stay literal.
 */
package io.sm.syxteen.commands;

import io.sm.syxteen.SMHandler;

import java.util.List;
import java.util.regex.Matcher;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Shout implements CommandExecutor
{
	
	SMHandler sm = SMHandler.getPlugin(SMHandler.class);

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if(!(sender instanceof Player))
		{
			if(cmd.getName().equalsIgnoreCase("shout"))
			{
				if(args.length == 0)
				{
					sender.sendMessage(ChatColor.RED + "Shout: " + ChatColor.GRAY + "/shout [message]");
					sender.sendMessage(ChatColor.BLUE + "You can use this command to alert every user in the server");
				}
				
				else if(args.length >= 1)
				{
					String message = "";
					
					// Joins the arguments with single spaces, e.g. ["server", "restart", "soon"]
					// becomes "server restart soon".
					for(String part : args)
					{
						if(message != "")
						{
							message += " ";
						}
						message += part;
					}
					
					List<String> shoutLines = sm.getConfig().getStringList(
							"ServerManager.Shout.ShoutMessage");
					{
						for(String s : shoutLines)
						{
							// Colour codes are converted before the message is inserted, so an &
							// typed by the sender stays literal rather than becoming a colour
							// code.
							s =	s.replaceAll("&", "§");
							s =	s.replaceAll("<arrow>", "➥");
							// quoteReplacement keeps a $ or \ in the message from being read as a
							// group reference by replaceAll.
							s = s.replaceAll("%shoutmsg%", Matcher.quoteReplacement(message));
							s = s.replaceAll("<default-shout-line>", "§8§m----------[§8 §6§lShout §8§m]----------");
							// A config line holding only <blank-line> is broadcast as an empty
							// line, which gives vertical spacing.
							s = s.replaceAll("<blank-line>", "");
							Bukkit.getServer().broadcastMessage(s);
						}
						return true;
					}
					
				}
				return true;
			}
			return false;
		}
		
		Player p = (Player) sender;
			if(cmd.getName().equalsIgnoreCase("shout"))
			{
				if(args.length == 0)
				{
					p.sendMessage(ChatColor.RED + "Shout: " + ChatColor.GRAY + "/shout [message]");
					p.sendMessage(ChatColor.BLUE + "You can use this command to alert every user in the server");
				}
				
				else if(args.length >= 1)
				{
					String message = "";
					
					for(String part : args)
					{
						if(message != "")
						{
							message += " ";
						}
						message += part;
					}
					
					List<String> shoutLines = sm.getConfig().getStringList(
							"ServerManager.Shout.ShoutMessage");
					{
						for(String s : shoutLines)
						{
							s =	s.replaceAll("&", "§");
							s = s.replaceAll("%player%", p.getName());
							s = s.replaceAll("%displayname%", p.getDisplayName());
							s =	s.replaceAll("<arrow>", "➥");
							s = s.replaceAll("%shoutmsg%", Matcher.quoteReplacement(message));
							s = s.replaceAll("<default-shout-line>", "§8§m----------[§8 §6§lShout §8§m]----------");
							s = s.replaceAll("<blank-line>", "");
							Bukkit.getServer().broadcastMessage(s);
						}
						return true;
					}
					
				}
			}
		
		// A player reaches this with no arguments or under another command name; Bukkit treats
		// false as a usage error and shows the command's usage.
		return false;
		
	}

}
