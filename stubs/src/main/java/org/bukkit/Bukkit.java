// Stand-in for the Bukkit API, not the real one: the server's state, kept in static fields.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Bukkit {

	/** Every player who has joined, keyed by lower-case name. */
	public static final Map<String, Player> players = new HashMap<>();
	/** Every command that an enabled plugin.yml declares, keyed by lower-case name. */
	public static final Map<String, Command> commands = new HashMap<>();
	private static final PluginManager pluginManager = new PluginManager();

	public static CommandSender getConsoleSender() {
		return System.out::println;
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static Player getPlayer(String name) {
		Player p = players.get(name.toLowerCase());
		return p != null && p.isOnline() ? p : null;
	}

	/** Seen by all players: shown once on the console. */
	public static void broadcastMessage(String message) {
		System.out.println(message);
	}
}
