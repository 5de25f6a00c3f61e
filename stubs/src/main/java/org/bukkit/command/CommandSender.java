// Stand-in for the Bukkit API, not the real one. The defaults describe the console, which is op.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

	default String getName() {
		return "CONSOLE";
	}

	default boolean isOp() {
		return true;
	}

	default boolean hasPermission(String node) {
		return true;
	}
}
