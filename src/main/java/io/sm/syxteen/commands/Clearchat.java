/*
 * Any sender holding sm.clearchat, the console included, floods each online player's chat with
 * blank lines and then broadcasts the configured notice naming the sender; others get only the
 * refusal.
 */
package io.sm.syxteen.commands;

import io.sm.syxteen.SMHandler;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Clearchat implements CommandExecutor {

	SMHandler sm = SMHandler.getPlugin(SMHandler.class);
	String noperm = ChatColor.RED + "[!] You do not have permission!";

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if(!sender.hasPermission("sm.clearchat")) {
			sender.sendMessage(noperm);
			return true;
		}

		// 100 blank lines push every earlier line off the chat screen.
		for(Player players : Bukkit.getOnlinePlayers()) {
			for(int i = 0; i < 100; i++) {
				players.sendMessage(" ");
			}
		}

		// Message key ServerManager.Chat.ClearChat; %player% is who cleared the chat.
		String cc = sm.getConfig().getString("ServerManager.Chat.ClearChat");
		// Each swap turns config text into chat text: & becomes the § colour prefix, so
		// "&6%player%" cleared by Staff ends as "§6Staff".
		cc = cc.replaceAll("&", "§");
		cc = cc.replaceAll("%player%", sender.getName());
		cc = cc.replaceAll("<arrow>", "➥");
		Bukkit.getServer().broadcastMessage(cc);
		return true;
	}

}
