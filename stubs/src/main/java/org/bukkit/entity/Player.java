package org.bukkit.entity;

import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

/** Stand-in for the Bukkit API's Player: one online player of the stand-in server. */
public class Player implements CommandSender {

	private final Server server;
	private final String name;
	private final Set<String> nodes;
	private final boolean playedBefore;
	private GameMode gameMode = GameMode.SURVIVAL;
	private Location location;
	private String playerListHeader = "", playerListFooter = "";

	/** nodes are the permission nodes held; "*" holds all. */
	public Player(Server server, String name, Set<String> nodes, boolean playedBefore, Location location) {
		this.server = server;
		this.name = name;
		this.nodes = nodes;
		this.playedBefore = playedBefore;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	/**
	 * Only the listed nodes count, with "*" matching any; Bukkit also grants nodes through their
	 * defaults and op status, which this stub ignores.
	 */
	public boolean hasPermission(String node) {
		return nodes.contains("*") || nodes.contains(node);
	}

	public void sendMessage(String message) {
		server.print("[" + name + "] " + message);
	}

	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		if (title != null || subtitle != null) {
			sendMessage("title: " + title + " / " + subtitle);
		}
	}

	public void sendTitle(String title, String subtitle) {
		sendTitle(title, subtitle, 10, 70, 20);
	}

	public boolean hasPlayedBefore() {
		return playedBefore;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	/**
	 * Always succeeds and fires no teleport event, unlike Bukkit.
	 */
	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}

	public String getPlayerListHeader() {
		return playerListHeader;
	}

	public void setPlayerListHeader(String header) {
		playerListHeader = header;
	}

	public String getPlayerListFooter() {
		return playerListFooter;
	}

	public void setPlayerListFooter(String footer) {
		playerListFooter = footer;
	}
}
