/*
 * Sets game modes from a mode token (a number, letter or name), optionally followed by a target
 * player. The console can only change another player's mode. A player can change their own mode
 * with one argument, which needs the node for that mode, or a target's mode with two arguments,
 * which needs sm.gamemode.others. Messages come from config.yml under ServerManager.Gamemodes: &
 * becomes the § colour prefix and %player%, %target%, %mode% and <arrow> are filled in. The four
 * mode blocks are repeated in each path, so a change to a mode or message must be made in every
 * copy.
 */
package io.sm.syxteen.commands;

import io.sm.syxteen.SMHandler;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Gamemode implements CommandExecutor {

	SMHandler sm = SMHandler.getPlugin(SMHandler.class);
	/**
	 * Shared refusal text for every permission failure in this class.
	 */
	String noperm = ChatColor.RED + "[!] You do not have permission!";

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if(!(sender instanceof Player)) {

			// getName is the registered command name, so the check also matches when the command
			// is typed through an alias.
			if(cmd.getName().equalsIgnoreCase("gamemode")) {

				if(args.length == 0) {

					if(sender.hasPermission("sm.gamemode")) {

						sender.sendMessage(ChatColor.RED + "Gamemode: " + ChatColor.GRAY + "/gm <0/1/2/3> <Player>");
						return true;

					} else {

						sender.sendMessage(noperm);
						return true;

					}

				} if(!sender.hasPermission("sm.gamemode.others")) {

					// For the console, any non-empty argument list first needs sm.gamemode.others.
					// After that only exactly two arguments do anything; other counts fall through
					// to the return true below.
					sender.sendMessage(noperm);
					return true;

				} if(args.length == 2) {

					// args[0] is the mode token and args[1] the target name.
					Player target = Bukkit.getServer().getPlayer(args[1]);

					if(target == null) {

						sender.sendMessage(ChatColor.RED + "player not found!");
						return true;

					}

					// Accepted tokens, ignoring case: 1, c or creative; 0, s or survival; 2, a or
					// adventure; 3 or spectator. Spectator has no letter form.
					if(args[0].equalsIgnoreCase("1") || args[0].equalsIgnoreCase("c") || args[0].equalsIgnoreCase("creative")) {

						target.setGameMode(GameMode.CREATIVE);
						String c = sm.getConfig().getString("ServerManager.Gamemodes.Creative");
						// For example, a config value of "&a<arrow> Creative" ends up as "§a➥
						// Creative" after the colour and arrow replacements.
						c = c.replaceAll("&", "§");
						// In the target's message, %player% holds the sender's name, which here is
						// the console's name.
						c = c.replaceAll("%player%", sender.getName());
						c = c.replaceAll("<arrow>", "➥");
						target.sendMessage(c);

					} else if(args[0].equalsIgnoreCase("0") || args[0].equalsIgnoreCase("s") || args[0].equalsIgnoreCase("survival")) {

						target.setGameMode(GameMode.SURVIVAL);
						String s = sm.getConfig().getString("ServerManager.Gamemodes.Survival");
						s = s.replaceAll("&", "§");
						s = s.replaceAll("%player%", sender.getName());
						s = s.replaceAll("<arrow>", "➥");
						target.sendMessage(s);

					} else if(args[0].equalsIgnoreCase("3") || args[0].equalsIgnoreCase("spectator")) {

						target.setGameMode(GameMode.SPECTATOR);
						String sp = sm.getConfig().getString("ServerManager.Gamemodes.Spectator");
						sp = sp.replaceAll("&", "§");
						sp = sp.replaceAll("%player%", sender.getName());
						sp = sp.replaceAll("<arrow>", "➥");
						target.sendMessage(sp);

					} else if(args[0].equalsIgnoreCase("2") || args[0].equalsIgnoreCase("a") || args[0].equalsIgnoreCase("adventure")) {

						target.setGameMode(GameMode.ADVENTURE);
						String a = sm.getConfig().getString("ServerManager.Gamemodes.Adventure");
						a = a.replaceAll("&", "§");
						a = a.replaceAll("%player%", sender.getName());
						a = a.replaceAll("<arrow>", "➥");
						target.sendMessage(a);

					}

					// %target% and %mode% take the raw arguments as typed, so "/gamemode c Steve"
					// reports mode "c" and target "Steve", even if getPlayer resolved a longer
					// name.
					String gmo = sm.getConfig().getString("ServerManager.Gamemodes.GamemodeOther");
					gmo = gmo.replaceAll("&", "§");
					gmo = gmo.replaceAll("%target%", args[1]);
					gmo = gmo.replaceAll("%mode%", args[0]);
					gmo = gmo.replaceAll("<arrow>", "➥");
					sender.sendMessage(gmo);

				}

			}
			// The console path always returns true, so Bukkit never prints the usage text to the
			// console.
			return true;

		}

		Player p = (Player) sender;

		if(cmd.getName().equalsIgnoreCase("gamemode")) {

			// With no arguments, sm.gamemode only decides whether the player sees the usage line
			// or the refusal.
			if(args.length == 0) {

				if(p.hasPermission("sm.gamemode")) {

					p.sendMessage(ChatColor.RED + "Gamemode: " + ChatColor.GRAY + "/gm <0/1/2/3> <Player>");
					return true;

				} else {

					p.sendMessage(noperm);
					return true;

				}

			} else if(args.length == 1) {

				// Changing one's own mode needs the per-mode node such as sm.gamemode.creative.
				// With a target this block is skipped, so only the target's mode changes.
				if(args[0].equalsIgnoreCase("1") || args[0].equalsIgnoreCase("c") || args[0].equalsIgnoreCase("creative")) {
					if(p.hasPermission("sm.gamemode.creative")) {

						// When a player changes their own mode, %player% is their own name.
						p.setGameMode(GameMode.CREATIVE);
						String c = sm.getConfig().getString("ServerManager.Gamemodes.Creative");
						c = c.replaceAll("&", "§");
						c = c.replaceAll("%player%", sender.getName());
						c = c.replaceAll("<arrow>", "➥");
						p.sendMessage(c);
						return true;
						
					} else {
						
						sender.sendMessage(noperm);
						return true;
						
					}
					
				} else if(args[0].equalsIgnoreCase("0") || args[0].equalsIgnoreCase("s") || args[0].equalsIgnoreCase("survival")) {
					if(p.hasPermission("sm.gamemode.survival")) {
						
						p.setGameMode(GameMode.SURVIVAL);
						String s = sm.getConfig().getString("ServerManager.Gamemodes.Survival");
						s = s.replaceAll("&", "§");
						s = s.replaceAll("%player%", sender.getName());
						s = s.replaceAll("<arrow>", "➥");
						p.sendMessage(s);
						return true;
						
					} else {
						
						sender.sendMessage(noperm);
						return true;
						
					}
					
				} else if(args[0].equalsIgnoreCase("3") || args[0].equalsIgnoreCase("spectator")) {
					if(p.hasPermission("sm.gamemode.spectator")) {
						
						p.setGameMode(GameMode.SPECTATOR);
						String sp = sm.getConfig().getString("ServerManager.Gamemodes.Spectator");
						sp = sp.replaceAll("&", "§");
						sp = sp.replaceAll("%player%", sender.getName());
						sp = sp.replaceAll("<arrow>", "➥");
						p.sendMessage(sp);
						return true;
						
					} else {
						
						sender.sendMessage(noperm);
						return true;
						
					}
					
				} else if(args[0].equalsIgnoreCase("2") || args[0].equalsIgnoreCase("a") || args[0].equalsIgnoreCase("adventure")) {
					if(p.hasPermission("sm.gamemode.adventure")) {
						
						p.setGameMode(GameMode.ADVENTURE);
						String a = sm.getConfig().getString("ServerManager.Gamemodes.Adventure");
						a = a.replaceAll("&", "§");
						a = a.replaceAll("%player%", sender.getName());
						a = a.replaceAll("<arrow>", "➥");
						p.sendMessage(a);
						return true;
						
					} else {
						
						sender.sendMessage(noperm);
						return true;
						
					}
					
				}
				
			}
				
			// A target's mode needs sm.gamemode.others.
			if(args.length == 2 && !p.hasPermission("sm.gamemode.others")) {
				
				sender.sendMessage(noperm);
				return true;
				
			} if(args.length == 2) {
				
				// Only reached with exactly two arguments and sm.gamemode.others, because the
				// branch above returns first without that permission.
				Player target = Bukkit.getServer().getPlayer(args[1]);
				
				if(target == null) {
					
					sender.sendMessage(ChatColor.RED + "player not found!");
					return true;
					
				}
				
				// Unlike the one-argument path, setting a target's mode does not check the
				// per-mode nodes; sm.gamemode.others alone is enough.
				if(args[0].equalsIgnoreCase("1") || args[0].equalsIgnoreCase("c") || args[0].equalsIgnoreCase("creative")) {
					
					target.setGameMode(GameMode.CREATIVE);
					String c = sm.getConfig().getString("ServerManager.Gamemodes.Creative");
					c = c.replaceAll("&", "§");
					c = c.replaceAll("%player%", sender.getName());
					c = c.replaceAll("<arrow>", "➥");
					target.sendMessage(c);
					
				} else if(args[0].equalsIgnoreCase("0") || args[0].equalsIgnoreCase("s") || args[0].equalsIgnoreCase("survival")) {
					
					target.setGameMode(GameMode.SURVIVAL);
					String s = sm.getConfig().getString("ServerManager.Gamemodes.Survival");
					s = s.replaceAll("&", "§");
					s = s.replaceAll("%player%", sender.getName());
					s = s.replaceAll("<arrow>", "➥");
					target.sendMessage(s);
					
				} else if(args[0].equalsIgnoreCase("3") || args[0].equalsIgnoreCase("spectator")) {
					
					target.setGameMode(GameMode.SPECTATOR);
					String sp = sm.getConfig().getString("ServerManager.Gamemodes.Spectator");
					sp = sp.replaceAll("&", "§");
					sp = sp.replaceAll("%player%", sender.getName());
					sp = sp.replaceAll("<arrow>", "➥");
					target.sendMessage(sp);
					
				} else if(args[0].equalsIgnoreCase("2") || args[0].equalsIgnoreCase("a") || args[0].equalsIgnoreCase("adventure")) {
					
					target.setGameMode(GameMode.ADVENTURE);
					String a = sm.getConfig().getString("ServerManager.Gamemodes.Adventure");
					a = a.replaceAll("&", "§");
					a = a.replaceAll("%player%", sender.getName());
					a = a.replaceAll("<arrow>", "➥");
					target.sendMessage(a);
					
				}
				
				String gmo = sm.getConfig().getString("ServerManager.Gamemodes.GamemodeOther");
				gmo = gmo.replaceAll("&", "§");
				gmo = gmo.replaceAll("%target%", args[1]);
				gmo = gmo.replaceAll("%mode%", args[0]);
				gmo = gmo.replaceAll("<arrow>", "➥");
				sender.sendMessage(gmo);
				// Returning true here keeps Bukkit from adding the usage text after the
				// confirmation.
				return true;
				
			}
			
		} 
		
		// Unknown modes and other argument counts end here with false, so the usage is shown.
		return false;

	}
	
}
