/*
 * Checks the console lines of start-up and shut-down, and how the plug-in writes, keeps, completes
 * and reloads config.yml and settings.yml.
 */
package io.sm.syxteen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class StartTest extends ServerTest {

	@Test
	void startWritesTheFilesAndStopSaysGoodbye() throws Exception {
		assertEquals(List.of("§b[ServerManager] Configuration Loading..!", "§b[ServerManager] Settings Loading..!",
				"§b[ServerManager] Plugin has successfully loaded!", "§b[ServerManager] Version §f1.0"), sent("console"));
		assertTrue(read("config.yml").contains("ChatFormat: '&7[%world%] &f%player% &8» &7%message%'"));
		assertTrue(read("settings.yml").contains("EnableTitles: true"));

		plugin.onDisable();
		// The start-up lines were drained above, so these three lines all come from onDisable.
		assertEquals(3, sent("console").size());
	}

	@Test
	void existingFilesAreKeptAndMissingKeysFilledIn() throws Exception {
		restartWith("config.yml", "ServerManager:\n  Properties:\n    MOTD: '&aOwn'\n");
		// Each restartWith writes its file and starts again, so the second start sees both edits;
		// own values stay and missing keys come from the defaults.
		restartWith("settings.yml", "Admin:\n  Settings:\n    EnableTitles: false\n");

		assertTrue(read("settings.yml").contains("EnableTitles: false"));
		assertTrue(read("config.yml").contains("MOTD: '&aOwn'"));
		assertTrue(read("config.yml").contains("ServerName: MyServer"));
	}

	@Test
	void reloadUsesTheEditedConfig() throws Exception {
		Player bob = server.join("Bob", "*");
		write("config.yml", read("config.yml").replace("&7[%world%]", "&e{%world%}"));
		sent("Bob");
		// The reload must reread config.yml from disk, so the edited chat format applies to the
		// very next message.
		server.chat(bob, "/close reload");
		server.chat(bob, "hi");

		assertEquals(List.of("§6§l➥ §eConfiguation has successfully been reloaded!", "§e{world} §fBob §8» §7hi"),
				sent("Bob"));
	}
}
