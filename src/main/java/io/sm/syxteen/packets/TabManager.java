/*
 * Sets a player's tab-list header to a two-line greeting with their name, and the footer to an
 * online-player count.
 */
package io.sm.syxteen.packets;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.inventivetalent.tabapi.TabAPI;

public class TabManager {

    public void setHeaderAndFooter(Player player) {

        TabAPI.setHeader(player, new String[]{"§9Welcome to the server, ", "§a" + player.getName() + "!"});
        // The online count is read once per call and shown over a fixed 100.
        TabAPI.setFooter(player, new String[]{"§2Online players", "§7" + Bukkit.getOnlinePlayers().size() + "§8/§6100"});
    }
}
