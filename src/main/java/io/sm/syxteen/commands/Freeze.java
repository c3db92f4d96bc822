/*
 * Toggles a named online player's entry in the shared freeze list and messages both the sender and
 * the target. The sender must be a player holding sm.freeze. The list only records the state, and
 * any effect of being frozen comes from code that reads it.
 */
package io.sm.syxteen.commands;

import io.sm.syxteen.SMHandler;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Freeze implements CommandExecutor {

	SMHandler sm = SMHandler.getPlugin(SMHandler.class);

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if(!(sender instanceof Player)) {

			sender.sendMessage("[!] Sorry, only players can execute this command!");
			return true;

		}

		Player p = (Player) sender;

		if(cmd.getLabel().equalsIgnoreCase("freeze")) { 

			if(!p.hasPermission("sm.freeze")) {

				p.sendMessage(ChatColor.RED + "[!] You don't have permission!");

			} else {

				if(args.length == 0) {

					p.sendMessage(ChatColor.RED + "Freeze: " + ChatColor.GRAY + "/freeze <player>");
					return true;

				} if(args.length == 1) {

					// Bukkit's getPlayer(String) matches online players by name and may return a
					// partial-name match, so "Ste" can resolve to Steve.
					Player target = Bukkit.getServer().getPlayer(args[0]);

					if(target == null) {

						sender.sendMessage(ChatColor.RED + "player not found!");
						return true;

					}

					// The same command both freezes and unfreezes, so running it twice on one
					// target restores the first state.
					if(!sm.freeze.contains(target)) {

						sm.freeze.add(target);
						target.sendMessage("§6§l➥ " + ChatColor.YELLOW + "You have been frozen");
						p.sendMessage("§6§l➥ " + ChatColor.YELLOW + "You have freezed " + ChatColor.GRAY + target.getName());
						return true;

					} else if(sm.freeze.contains(target)) {

						sm.freeze.remove(target);
						target.sendMessage("§e§l➥ " + ChatColor.GOLD + "You have been un-frozen!");
						p.sendMessage("§e§l➥ " + ChatColor.GOLD + "You have un-freezed " + ChatColor.GRAY + target.getName());
						return true;

					}

				}

			}

		}

		// Reached without permission or with two or more arguments; returning false makes Bukkit
		// also print the usage text.
		return false;

	}

}
