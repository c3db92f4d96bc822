package org.inventivetalent.tabapi;

import org.bukkit.entity.Player;

/** Stand-in for the tab-list library's TabAPI: sets the player's tab-list header and footer, lines joined with newlines. */
public class TabAPI {

	public static void setHeader(Player player, String[] lines) {
		player.setPlayerListHeader(String.join("\n", lines));
	}

	public static void setFooter(Player player, String[] lines) {
		player.setPlayerListFooter(String.join("\n", lines));
	}
}
