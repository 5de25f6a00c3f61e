// Stand-in for a Bukkit server, not the real one: it enables the jars in ./plugins, then reads
// console lines: "op NAME", "perm NAME NODE", "/command" run by the console, and "NAME: text"
// where text may be a /command.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	public static void main(String[] args) throws Exception {
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			enable(new URLClassLoader(new URL[] {jar.toURI().toURL()}));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			line(line);
		}
	}

	/** Enables the plug-in whose plugin.yml and classes the loader holds. */
	public static void enable(ClassLoader loader) throws Exception {
		Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) {
			Bukkit.commands.put(name.toString().toLowerCase(), new Command(name.toString()));
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.folder = new File("plugins", (String) yml.get("name"));
		plugin.onEnable();
	}

	public static void line(String line) {
		String[] words = line.split(" ");
		int colon = line.indexOf(':');
		if (words[0].equals("op")) {
			player(words[1]).op = true;
		} else if (words[0].equals("perm")) {
			player(words[1]).permissions.add(words[2]);
		} else if (line.startsWith("/")) {
			command(Bukkit.getConsoleSender(), line);
		} else if (colon > 0) {
			Player p = player(line.substring(0, colon));
			p.online = true;
			String text = line.substring(colon + 1).trim();
			if (text.startsWith("/")) {
				command(p, text);
			} else {
				AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(p, text);
				Bukkit.getPluginManager().callEvent(e);
				if (!e.isCancelled()) {
					// The format is fixed here, where Bukkit applies the event's format, by
					// default the same "<name> message".
					Bukkit.broadcastMessage("<" + p.getName() + "> " + e.getMessage());
				}
			}
		}
	}

	private static void command(CommandSender sender, String text) {
		String[] parts = text.substring(1).split(" ");
		Command c = Bukkit.commands.get(parts[0].toLowerCase());
		if (c == null) {
			sender.sendMessage("Unknown command");
			return;
		}
		try {
			// The returned boolean is ignored; Bukkit sends the command's usage text when
			// onCommand returns false.
			c.executor.onCommand(sender, c, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
		} catch (RuntimeException e) {
			sender.sendMessage("An internal error occurred while attempting to perform this command");
		}
	}

	private static Player player(String name) {
		return Bukkit.players.computeIfAbsent(name.toLowerCase(), k -> new Player(name));
	}
}
