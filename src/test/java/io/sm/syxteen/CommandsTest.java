/*
 * Runs each command as typed chat, as console dispatches or, for build mode, as directly fired
 * block events, and checks the replies each receiver gets along with the state left behind: game
 * modes, positions, the saved to-do list and build-mode membership. A sent call whose result is
 * dropped only clears earlier lines.
 */
package io.sm.syxteen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.junit.jupiter.api.Test;

class CommandsTest extends ServerTest {

	/**
	 * Calls every registered listener and reports true when none cancelled the event.
	 */
	boolean happens(Event event) {
		server.getPluginManager().callEvent(event);
		return !event.isCancelled();
	}

	@Test
	void helpPageOnlyForHoldersOfSmMain() {
		Player staff = server.join("Staff", "sm.main");
		Player guest = server.join("Guest");
		sent("Staff");
		sent("Guest");
		server.chat(staff, "/sm");
		server.chat(guest, "/sm");
		// The console holds every permission yet is refused, because the command needs a player.
		server.dispatch(server.getConsoleSender(), "sm");

		List<String> page = sent("Staff");
		assertEquals(16, page.size());
		assertEquals(" §6/gm <mode> / <player> §8-§7 Sets you/player in gamemode!", page.get(13));
		// The trailing "/sm" is the usage line the command framework sends when the executor
		// returns false, so a refused /sm returns false.
		assertEquals(List.of("§4[!] You don't have permission!", "/sm"), sent("Guest"));
		assertTrue(sent("console").contains("§c[!] Commands only can be executed by players!"));
	}

	@Test
	void clearChatPushesEveryonesChatOff() {
		Player staff = server.join("Staff", "sm.clearchat");
		Player guest = server.join("Guest");
		sent("Staff");
		sent("Guest");
		server.chat(guest, "/clearchat");
		assertEquals(List.of("§c[!] You do not have permission!"), sent("Guest"));

		server.chat(staff, "/clearchat");
		List<String> seen = sent("Guest");
		assertEquals(101, seen.size());
		assertEquals(100, Collections.frequency(seen, " "));
		assertEquals("§6§l➥ §eThe chat has been cleared by §6Staff§e!", seen.get(100));
	}

	@Test
	void toDoListIsKeptAcrossARestart() throws Exception {
		Player bob = server.join("Bob", "sm.tdl");
		server.chat(bob, "/tdl add fix the roof");
		server.chat(bob, "/tdl add feed the cat");
		server.chat(bob, "/tdl remove 1");
		// start makes a new server on the same folder and loads the plug-in again, so the list
		// survives only through the saved config.yml.
		start();
		bob = server.join("Bob", "sm.tdl");
		sent("Bob");
		server.chat(bob, "/tdl");
		assertEquals(List.of("§6§l➥ §eTo-do list (1):", "§61. §7feed the cat"), sent("Bob"));
	}

	@Test
	void toDoListRefusesABadNumber() {
		Player bob = server.join("Bob", "sm.tdl");
		server.chat(bob, "/tdl add one");
		sent("Bob");
		// 0 lies below the 1-based range, 2 past the only item and x is no number; each reply
		// quotes the typed text.
		for (String number : List.of("0", "2", "x")) {
			server.chat(bob, "/tdl remove " + number);
		}
		assertEquals(List.of("§c[!] There is no item number 0!", "§c[!] There is no item number 2!",
				"§c[!] There is no item number x!"), sent("Bob"));
	}

	@Test
	void gameModeOwnNeedsThePerModeNode() {
		Player bob = server.join("Bob", "sm.gamemode", "sm.gamemode.creative");
		sent("Bob");
		server.chat(bob, "/gm c");
		server.chat(bob, "/gamemode 0");
		// Bob lacks the survival node, so /gamemode 0 leaves him in creative, and a bare /gm gets
		// the usage line.
		server.chat(bob, "/gm");

		assertEquals(GameMode.CREATIVE, bob.getGameMode());
		assertEquals(List.of("§6§l➥ §eYour gamemode has been set to §6creative §eby Bob!",
				"§c[!] You do not have permission!", "§cGamemode: §7/gm <0/1/2/3> <Player>"), sent("Bob"));
	}

	@Test
	void gameModeWithATargetLeavesTheSenderAlone() {
		Player staff = server.join("Staff", "sm.gamemode.others");
		Player bob = server.join("Bob");
		sent("Bob");
		server.chat(bob, "/gm 1 Staff");
		server.chat(staff, "/gm 1 Bob");

		// Bob holds no permission, so his attempt on Staff changes nothing, while
		// sm.gamemode.others alone lets Staff set Bob.
		assertEquals(GameMode.SURVIVAL, staff.getGameMode());
		assertEquals(GameMode.CREATIVE, bob.getGameMode());
		assertEquals(List.of("§c[!] You do not have permission!", "§6§l➥ §eYour gamemode has been set to §6creative §eby Staff!"),
				sent("Bob"));
	}

	@Test
	void gameModeFromTheConsoleSetsTheTarget() {
		Player bob = server.join("Bob");
		server.dispatch(server.getConsoleSender(), "gamemode spectator Bo");
		server.dispatch(server.getConsoleSender(), "gamemode 2 Nobody");

		assertEquals(GameMode.SPECTATOR, bob.getGameMode());
		List<String> console = sent("console");
		// Bo matches Bob as a name prefix, and the reply quotes the typed Bo; an unmatched name
		// gets the not-found line.
		assertEquals(List.of("§6§l➥ §eYou have set §7Bo §ein gamemode §6spectator§e!", "§cplayer not found!"),
				console.subList(console.size() - 2, console.size()));
	}

	@Test
	void buildModeDecidesBreakingAndPlacing() {
		Player bob = server.join("Bob", "sm.buildmode");
		// Holding sm.buildmode is not enough: breaking is cancelled until /buildmode has been
		// used.
		assertFalse(happens(new BlockBreakEvent(bob)));
		server.chat(bob, "/buildmode");
		assertTrue(happens(new BlockBreakEvent(bob)));
		assertTrue(happens(new BlockPlaceEvent(bob)));

		server.quit(bob);
		assertFalse(((SMHandler) plugin).buildmode.contains(bob));
		Player denied = server.join("Denied", "sm.buildmode", "sm.build.deny");
		server.chat(denied, "/buildmode");
		// sm.build.deny cancels placing even in build mode, and sm.build.allow lets a player place
		// without it.
		assertFalse(happens(new BlockPlaceEvent(denied)));
		assertTrue(happens(new BlockPlaceEvent(server.join("Allowed", "sm.build.allow"))));
	}

	@Test
	void shoutBroadcastsEveryLine() {
		Player bob = server.join("Bob", "sm.shout");
		Player al = server.join("Al");
		sent("Al");
		server.chat(bob, "/shout costs $5 now");
		server.dispatch(server.getConsoleSender(), "shout restart");
		server.dispatch(server.getConsoleSender(), "shout");

		String line = "§8§m----------[§8 §6§lShout §8§m]----------";
		// Each shout is framed by the divider and blank lines; the console's shout keeps %player%
		// as written, and the bare shout adds nothing for Al.
		assertEquals(List.of(line, "", "§6Bob §8» §ecosts $5 now", "", line, line, "", "§6%player% §8» §erestart", "", line),
				sent("Al"));
		List<String> console = sent("console");
		assertEquals("§cShout: §7/shout [message]", console.get(console.size() - 2));
	}

	@Test
	void freezeUndoesMovesUntilTheSecondFreeze() {
		Player staff = server.join("Staff", "sm.freeze");
		Player bob = server.join("Bob");
		server.chat(staff, "/freeze Bob");
		server.move(bob, 5, 64, 5);
		// While Bob is frozen the move is undone and he stays at x 0; the second /freeze lets the
		// same move through.
		assertEquals(0, bob.getLocation().getX());
		assertTrue(sent("Bob").contains("§6§l➥ §eYou have been frozen"));

		server.chat(staff, "/freeze Bob");
		server.move(bob, 5, 64, 5);
		assertEquals(5, bob.getLocation().getX());
		sent("Staff");
		server.chat(staff, "/freeze");
		server.chat(staff, "/freeze Nobody");
		assertEquals(List.of("§cFreeze: §7/freeze <player>", "§cplayer not found!"), sent("Staff"));
	}

	@Test
	void spiedCommandsReachCmdSpyHolders() {
		server.join("Spy", "sm.cmdspy");
		Player bob = server.join("Bob", "sm.spycmd");
		Player al = server.join("Al");
		sent("Spy");
		sent("Bob");
		server.chat(bob, "/spycmd");
		server.chat(bob, "/tdl");
		server.chat(al, "/tdl");
		server.chat(bob, "/spycmd");
		server.chat(bob, "/tdl");

		// Spy sees Bob's /tdl and the /spycmd that turns spying off, but not the enabling /spycmd,
		// Al's command or Bob's later /tdl.
		assertEquals(List.of("§6[Spy] §7Bob §6§l»§7 /tdl", "§6[Spy] §7Bob §6§l»§7 /spycmd"), sent("Spy"));
		assertEquals(List.of("§6§l➥ §eCommand spy enabled, Bob!", "§c[!] You do not have permission!",
				"§6§l➥ §eCommand spy disabled, Bob!", "§c[!] You do not have permission!"), sent("Bob"));
	}
}
