package io.sm.syxteen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class ChatTest extends ServerTest {

	@Test
	void chatIsFormattedWithNameWorldAndTheMessageAsTyped() {
		Player bob = server.join("Bob");
		server.join("Al");
		sent("Al");
		server.chat(bob, "100% of $1 & 50%s");
		assertEquals(List.of("§7[world] §fBob §8» §7100% of $1 & 50%s"), sent("Al"));
	}

	@Test
	void unknownCommandsAreAnsweredWithTheServerName() {
		Player bob = server.join("Bob");
		sent("Bob");
		server.chat(bob, "/nosuchcommand");
		server.chat(bob, "/gm");
		server.chat(bob, "/staffchat x");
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
		assertEquals(List.of(plugins, plugins, plugins, version, version), sent("Bob"));
	}
}
