/*
 * Toggles admin chat for the sending player by adding them to or removing them from the shared ac
 * list, and tells them the new state. Only players holding sm.adminchat can toggle it; console
 * senders are turned away.
 */
package io.sm.syxteen.commands;

import io.sm.syxteen.SMHandler;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AdminChat implements CommandExecutor {

	/**
	 * getPlugin returns the loaded SMHandler, and this field is filled when registerCommands
	 * constructs the executor.
	 */
	SMHandler sm = SMHandler.getPlugin(SMHandler.class);

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if(!(sender instanceof Player)) {
			sender.sendMessage("[!] Sorry, only players can execute this command!");
			return true;
		}

		Player p = (Player) sender;

		if(cmd.getLabel().equalsIgnoreCase("ac")) {
			if(!p.hasPermission("sm.adminchat")) {
				p.sendMessage(ChatColor.RED + "[!] You don't have permission!");
			} else {
				if(!sm.ac.contains(p)) {
					sm.ac.add(p);
					// Turning admin chat on drops the player from staff chat, so this path never
					// leaves them in both lists.
					sm.sc.remove(p);
					p.sendMessage("§4§l➥ " + ChatColor.RED + "Enabled AdminChat!");
				} else if(sm.ac.contains(p)) {
					p.sendMessage("§c§l➥ " + ChatColor.DARK_RED + "Disabled AdminChat!");
					sm.ac.remove(p);
				}
			}
		}

		// Every path returns true, so Bukkit never adds the plugin.yml usage text.
		return true;
	}

}
