package org.bukkit;

/** Stand-in for the Bukkit API's ChatColor: the colours the plug-in names, each printing as its § code. */
public enum ChatColor {
	BLUE('9'), AQUA('b'), RED('c'), DARK_RED('4'), GOLD('6'), YELLOW('e'), GRAY('7'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "§" + code;
	}
}
