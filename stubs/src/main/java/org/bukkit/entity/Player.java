// Stand-in for the Bukkit API, not the real one: a player is a name, an op flag and permissions.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private final String name;
	public boolean op, online = true;
	public final Set<String> permissions = new HashSet<>();

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	public boolean hasPermission(String node) {
		return permissions.contains(node);
	}

	public boolean isOnline() {
		return online;
	}

	/** Printed with the player's name, so the console reads as a transcript. */
	public void sendMessage(String message) {
		System.out.println("[to " + name + "] " + message);
	}

	public void kickPlayer(String reason) {
		online = false;
		System.out.println(name + " was kicked: " + reason);
	}
}
