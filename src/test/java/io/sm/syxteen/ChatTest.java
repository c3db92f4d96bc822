/*
 * Types chat lines and commands as players on the test server and compares, exactly and in order,
 * what each named receiver got; the sent calls whose result is dropped only clear earlier lines
 * such as join messages.
 */
package io.sm.syxteen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class ChatTest extends ServerTest {

	@Test
	void chatIsFormattedWithNameWorldAndTheMessageAsTyped() {
		Player bob = server.join("Bob");
		server.join("Al");
		sent("Al");
		// The %, $ and & must arrive as typed, so the message may be neither used as a format
		// pattern nor colour-converted.
		server.chat(bob, "100% of $1 & 50%s");
		assertEquals(List.of("§7[world] §fBob §8» §7100% of $1 & 50%s"), sent("Al"));
	}

	@Test
	void staffChatReachesOnlyItsMembersUntilTheyQuit() {
		Player sam = server.join("Sam", "sm.staffchat");
		Player sue = server.join("Sue", "sm.staffchat");
		server.join("Guest");
		server.chat(sam, "/sc");
		server.chat(sue, "/staffchat");
		sent("Sue");
		sent("Guest");
		server.chat(sam, "hi");
		assertEquals(List.of("§3[StaffChat] §bSam §8» §fhi"), sent("Sue"));
		assertEquals(List.of(), sent("Guest"));

		server.quit(sue);
		// Sue's quit must drop her from sc, leaving only Sam, who can then turn staff chat off.
		assertEquals(List.of(sam), ((SMHandler) plugin).sc);
		sent("Sam");
		server.chat(sam, "/sc");
		assertEquals(List.of("§b§l➥ §7Disabled StaffChat!"), sent("Sam"));
	}

	@Test
	void bannedWordsAreNotSent() {
		Player bob = server.join("Bob");
		server.join("Al");
		sent("Al");
		sent("Bob");
		server.chat(bob, "a badword here");
		assertEquals(List.of("§c§l➥ §7Please do not use that word!"), sent("Bob"));
		assertEquals(List.of(), sent("Al"));
	}

	@Test
	void mutedChatLetsOnlyTheBypassThrough() {
		Player staff = server.join("Staff", "sm.mute", "sm.mutechat.bypass");
		Player guest = server.join("Guest");
		server.chat(staff, "/mutechat");
		server.chat(guest, "hello");
		server.chat(staff, "still here");
		// contains is used because Guest also received the mute notice first.
		assertTrue(sent("Guest").contains("§c§l➥ §7The chat is muted, so this message of Guest was not sent: §fhello"));
		server.chat(staff, "/mutechat");
		server.chat(guest, "back");

		List<String> seen = sent("Staff");
		// Staff's last four lines: the mute notice, Staff's own line let through by
		// sm.mutechat.bypass, the un-mute notice and Guest's later message.
		assertEquals(List.of("§c§l➥ §7The chat has been muted by §cStaff§7!",
				"§7[world] §fStaff §8» §7still here", "§a§l➥ §7The chat has been un-muted by §aStaff§7!",
				"§7[world] §fGuest §8» §7back"), seen.subList(seen.size() - 4, seen.size()));
	}

	@Test
	void adminChatReachesOnlyItsMembers() {
		Player alice = server.join("Alice", "sm.adminchat", "sm.staffchat");
		Player ann = server.join("Ann", "sm.adminchat");
		server.join("Guest");
		server.chat(alice, "/sc");
		server.chat(alice, "/ac");
		server.chat(ann, "/ac");
		sent("Alice");
		sent("Ann");
		sent("Guest");
		server.chat(alice, "secret");

		String line = "§4[AdminChat] §cAlice §8» §fsecret";
		assertEquals(List.of(line), sent("Alice"));
		assertEquals(List.of(line), sent("Ann"));
		// Alice joined staff chat before /ac, so this empty sc shows that /ac took her out of it.
		assertEquals(List.of(), ((SMHandler) plugin).sc);
		assertEquals(List.of(), sent("Guest"));
	}

	@Test
	void unknownCommandsAreAnsweredWithTheServerName() {
		Player bob = server.join("Bob");
		sent("Bob");
		server.chat(bob, "/nosuchcommand");
		server.chat(bob, "/gm");
		server.chat(bob, "/staffchat x");
		// An unknown command is answered with the configured server name; /gm and /staffchat each
		// refuse in their own wording.
		assertEquals(List.of("§c§l➥ §7Unknown command! Type §e/help §7on MyServer.", "§c[!] You do not have permission!",
				"§c[!] You don't have permission!"), sent("Bob"));
	}

	@Test
	void pluginAndVersionCommandsAreHidden() {
		Player bob = server.join("Bob");
		sent("Bob");
		for (String command : List.of("/pl", "/plugins", "/?", "/ver", "/version")) {
			server.chat(bob, command);
		}
		String plugins = "§c§l➥ §7The plugins of this server are private, Bob!";
		String version = "§6§l➥ §eThis server runs version §61.0§e.";
		// None of the server's own replies to these five commands get through.
		assertEquals(List.of(plugins, plugins, plugins, version, version), sent("Bob"));
	}
}
