/*
 * Player-only command that adds the sender to SMHandler's shared buildmode collection or takes
 * them out, answering in yellow; a sender without sm.buildmode is told so and nothing changes.
 */
package io.sm.syxteen.commands;

import io.sm.syxteen.SMHandler;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Toggles the player in sm.buildmode; PlayerManager lets only its members break and place blocks.
 */
public class BuildMode implements CommandExecutor {

	SMHandler sm = SMHandler.getPlugin(SMHandler.class);
	String noperm = ChatColor.RED + "[!] You do not have permission!";

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if(!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "[!] Commands only can be executed by players!");
			return true;
		}

		Player p = (Player) sender;

		if(!p.hasPermission("sm.buildmode")) {
			p.sendMessage(noperm);
		} else if(sm.buildmode.remove(p)) {
			p.sendMessage("§6§l➥ " + ChatColor.YELLOW + "Build mode disabled!");
		} else {
			sm.buildmode.add(p);
			p.sendMessage("§6§l➥ " + ChatColor.YELLOW + "Build mode enabled!");
		}

		return true;
	}

}
