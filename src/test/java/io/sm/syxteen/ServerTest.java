package io.sm.syxteen;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Starts the stand-in server in a fresh folder with the plug-in loaded from its plugin.yml, as a server does. */
abstract class ServerTest {

	@TempDir
	File folder;
	Server server;
	JavaPlugin plugin;

	@BeforeEach
	void start() throws Exception {
		server = new Server(folder);
		plugin = server.load(getClass().getClassLoader());
	}

	/** Writes text into one of the plug-in's files. */
	void write(String file, String text) throws IOException {
		Files.writeString(new File(folder, "plugins/ServerManager/" + file).toPath(), text);
	}

	void restartWith(String file, String text) throws Exception {
		write(file, text);
		start();
	}

	String read(String file) throws IOException {
		return Files.readString(new File(folder, "plugins/ServerManager/" + file).toPath());
	}

	/** What NAME (or "console") has been sent so far, in order, and forgets it. */
	List<String> sent(String name) {
		String prefix = "[" + name + "] ";
		List<String> lines = server.log.stream().filter(line -> line.startsWith(prefix))
				.map(line -> line.substring(prefix.length())).toList();
		server.log.removeIf(line -> line.startsWith(prefix));
		return lines;
	}
}
