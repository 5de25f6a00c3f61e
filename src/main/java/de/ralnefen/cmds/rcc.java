package de.ralnefen.cmds;

import de.miletro.main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Handles /rcc. Reads config.yml anew.
 */
public class rcc implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender p, Command c, String l, String[] args) {
		// Players without op or ChillChat.Admin get no reply, as with /Chat.
		if(p.isOp() || p.hasPermission("ChillChat.Admin")) {
			Main.plugin.reloadConfig();
			p.sendMessage(Main.Prefix + "§a The config was reloaded!");
		}
		
		return true;
	}

}
