/*
 * Each call reads the list anew from the config and edits that copy; only a successful add or
 * remove stores it back and saves config.yml, while listing, usage and refusals return first.
 */
package io.sm.syxteen.commands;

import io.sm.syxteen.SMHandler;

import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * /tdl lists the to-do items, /tdl add <text> adds one and /tdl remove <number> removes one. The items
 * are kept in config.yml under ServerManager.ToDoList.
 */
public class ToDoList implements CommandExecutor {

	SMHandler sm = SMHandler.getPlugin(SMHandler.class);
	String noperm = ChatColor.RED + "[!] You do not have permission!";

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if(!sender.hasPermission("sm.tdl")) {
			sender.sendMessage(noperm);
			return true;
		}

		List<String> items = sm.getConfig().getStringList("ServerManager.ToDoList");

		if(args.length == 0) {
			sender.sendMessage("§6§l➥ " + ChatColor.YELLOW + "To-do list (" + items.size() + "):");
			for(int i = 0; i < items.size(); i++) {
				sender.sendMessage(ChatColor.GOLD + "" + (i + 1) + ". " + ChatColor.GRAY + items.get(i));
			}
			return true;
		}

		if(args.length >= 2 && args[0].equalsIgnoreCase("add")) {
			// The words after add are joined with single spaces: /tdl add fix the roof stores "fix
			// the roof".
			String item = String.join(" ", Arrays.copyOfRange(args, 1, args.length));
			items.add(item);
			sender.sendMessage("§6§l➥ " + ChatColor.YELLOW + "Added: " + ChatColor.GRAY + item);
		} else if(args.length == 2 && args[0].equalsIgnoreCase("remove")) {
			// Numbers count from 1, as the list shows them.
			int number = args[1].matches("\\d{1,9}") ? Integer.parseInt(args[1]) : 0;
			// Nine digits at most keep parseInt within int range; anything else became 0, so 0, x
			// and numbers past the end are all refused here.
			if(number < 1 || number > items.size()) {
				sender.sendMessage(ChatColor.RED + "[!] There is no item number " + args[1] + "!");
				return true;
			}
			// remove(number - 1) maps the shown number to its index and returns the text: removing
			// 1 from [fix the roof, feed the cat] leaves [feed the cat].
			sender.sendMessage("§6§l➥ " + ChatColor.YELLOW + "Removed: " + ChatColor.GRAY + items.remove(number - 1));
		} else {
			sender.sendMessage(ChatColor.RED + "ToDoList: " + ChatColor.GRAY + "/tdl [add <text> / remove <number>]");
			return true;
		}

		sm.getConfig().set("ServerManager.ToDoList", items);
		sm.saveConfig();
		return true;
	}

}
