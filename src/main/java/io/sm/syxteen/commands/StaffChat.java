/*
 * Player-only toggle of the sender's membership of SMHandler's sc collection for holders of
 * sm.staffchat; arguments are ignored, so /staffchat x acts like /staffchat.
 */
package io.sm.syxteen.commands;

import io.sm.syxteen.SMHandler;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StaffChat implements CommandExecutor {

	SMHandler sm = SMHandler.getPlugin(SMHandler.class);

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if(!(sender instanceof Player)) {
			sender.sendMessage("[!] Sorry, only players can execute this command!");
			return true;
		}

		Player p = (Player) sender;

		if(!p.hasPermission("sm.staffchat")) {
			p.sendMessage(ChatColor.RED + "[!] You don't have permission!");
		} else if(!sm.sc.contains(p)) {
			// Enabling also drops the player from ac, as AdminChat does for sc.
			sm.sc.add(p);
			sm.ac.remove(p);
			p.sendMessage("§3§l➥ " + ChatColor.AQUA + "Enabled StaffChat!");
		} else {
			sm.sc.remove(p);
			p.sendMessage("§b§l➥ " + ChatColor.GRAY + "Disabled StaffChat!");
		}

		return true;
	}

}
