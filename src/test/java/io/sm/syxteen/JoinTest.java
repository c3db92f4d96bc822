/*
 * Checks join and leave lines, the tab list and the ping MOTD under the default files, and that
 * settings.yml switches can silence them.
 */
package io.sm.syxteen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.server.ServerListPingEvent;
import org.junit.jupiter.api.Test;

class JoinTest extends ServerTest {

	@Test
	void firstJoinShowsTitleBroadcastAndJoinMessage() {
		server.join("Al");
		Player bob = server.join("Bob");
		server.quit(bob);
		server.join("Bob");

		// Bob's first join brings a title, a first-time welcome and the join line; his rejoin
		// skips the welcome.
		assertEquals(List.of("title: §6MyServer / §7Welcome, §eBob§7!", "§6§l➥ §eWelcome §6Bob §eto MyServer for the first time!",
				"§8[§a+§8] §7Bob", "title: §6MyServer / §7Welcome, §eBob§7!", "§8[§a+§8] §7Bob"), sent("Bob"));
		// Al's title, welcome and join line, then Bob's welcome and join line, come first, so
		// index 5 is Bob's leave line.
		assertEquals("§8[§c-§8] §7Bob", sent("Al").get(5));
	}

	@Test
	void switchesSetToFalseSilenceJoinsAndLeaves() throws Exception {
		restartWith("settings.yml", "Admin:\n  Settings:\n    EnableUnknownCommand: false\n    EnableJoinMessage: false\n"
				+ "    EnableTitles: false\n    EnableLeaveMessage: false\n");
		server.join("Al");
		server.quit(server.join("Bob"));
		assertEquals(List.of(), sent("Al"));
	}

	@Test
	void tabListCountsTheOnlinePlayersEveryTenTicks() {
		Player al = server.join("Al");
		server.join("Bob");
		// Before any tick the footer counts only Al; ten ticks later both, and after Al quits his
		// footer stops changing.
		assertEquals("§2Online players\n§71§8/§6100", al.getPlayerListFooter());
		server.getScheduler().tick(10);
		assertEquals("§9Welcome to the server, \n§aAl!", al.getPlayerListHeader());
		assertEquals("§2Online players\n§72§8/§6100", al.getPlayerListFooter());
		server.quit(al);
		server.getScheduler().tick(10);
		assertEquals("§2Online players\n§72§8/§6100", al.getPlayerListFooter());
	}

	@Test
	void pingShowsTheColouredMotd() {
		ServerListPingEvent ping = new ServerListPingEvent("A Minecraft Server");
		server.getPluginManager().callEvent(ping);
		assertEquals("§6§lMyServer §8- §eWelcome!", ping.getMotd());
	}
}
