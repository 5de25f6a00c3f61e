/*
 * Handles /Chat for ops or holders of ChillChat.Admin: turning chat on or off, toggling rainbow
 * colouring, and muting or unmuting an online player. The two static flags are read by the chat
 * listener on every message, so they are the state the command and listener share. Mutes live in
 * plugins/ChillChat/mutedplayer.yml, which is read from disk on each call and rewritten after each
 * change. Senders without permission get no reply.
 */
package de.ralnefen.cmds;

import de.miletro.main.Main;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Chatcmd implements CommandExecutor{

	/**
	 * Held only in memory, so a server restart brings the chat back on and rainbow back off.
	 */
	public static boolean onChatcmd = true;
	public static boolean Rainbowchat = false;
	
	@Override
	public boolean onCommand(CommandSender p, Command c, String l, String[] args) {
		
    	// Loaded on every call so the list matches the last save; with no file or key,
    	// getStringList yields an empty list.
    	File file = new File("plugins/ChillChat", "mutedplayer.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		List<String> Muteplayer = cfg.getStringList("muteplayer");

		
		if(c.getName().equalsIgnoreCase("Chat")) {
			if(p.isOp() || p.hasPermission("ChillChat.Admin")) {
				if(args.length == 1) {
					if(args[0].equalsIgnoreCase("on")) {
						onChatcmd = true;
						p.sendMessage("§aYou enable the Chat!");
					} else if(args[0].equalsIgnoreCase("off")) {
						onChatcmd = false;
						p.sendMessage("§cYou disable the Chat!");
					} else if(args[0].equalsIgnoreCase("help")) {
						p.sendMessage("§a§lChat Commands:");
						p.sendMessage("§b/Chat <on/off>");
						p.sendMessage("§b/Chat rainbow");
						p.sendMessage("§b/Chat <mute/unmute> <player>");
					} else if(args[0].equalsIgnoreCase("rainbow")) {
						if(!Rainbowchat) {
							Rainbowchat = true;
							Bukkit.broadcastMessage("§aR§ba§5i§2n§1b§3o§4w §6C§0h§ea§dt §9i§7s §co§8n!!!");
						} else {
							Rainbowchat = false;
							Bukkit.broadcastMessage("§aR§ba§5i§2n§1b§3o§4w §6C§0h§ea§dt §9i§7s §co§8f§df!!!");
						}
					} else {
						p.sendMessage("§c/Chat help");
					}
				} else if(args.length == 2) {
					// Runs before the first argument is checked, so "/Chat foo Name" with an
					// online player does nothing and sends no reply.
					Player t = Bukkit.getPlayer(args[1]);
					if(t == null) {
						p.sendMessage("§cPlayer not found!");
						return true;
					}
					
					if(args[0].equalsIgnoreCase("mute")) {
						// No duplicate check, so muting twice stores the name twice.
						Muteplayer.add(t.getName());
						cfg.set("muteplayer", Muteplayer);
						try {
							// A failed save is only printed; both players are still told of the
							// mute though nothing was stored.
							cfg.save(file);
						} catch (IOException e) {
							e.printStackTrace();
						}
						
						// [PLAYER] becomes the sender's name and [TARGETPLAYER] the target's, then
						// & codes become colour codes: "&c[PLAYER] muted [TARGETPLAYER]" from
						// sender A on target B gives "§cA muted B".
						String pmutemsg = Main.plugin.getConfig().getString("Config.muteteammsg");
						pmutemsg = pmutemsg.replace("[PLAYER]", p.getName());
						pmutemsg = pmutemsg.replace("[TARGETPLAYER]", t.getName());
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', pmutemsg));
						
						String tmutemsg = Main.plugin.getConfig().getString("Config.mutetargetmsg");
						tmutemsg = tmutemsg.replace("[PLAYER]", p.getName());
						tmutemsg = tmutemsg.replace("[TARGETPLAYER]", t.getName());
						t.sendMessage(ChatColor.translateAlternateColorCodes('&', tmutemsg));
					} else if(args[0].equalsIgnoreCase("unmute")) {
						// removeIf drops every entry of the name, so one unmute ends a repeated
						// mute.
						if(Muteplayer.contains(t.getName())) {
							Muteplayer.removeIf(t.getName()::equals);
							cfg.set("muteplayer", Muteplayer);
							try {
								cfg.save(file);
							} catch (IOException e) {
								e.printStackTrace();
							}
							
							String punmutemsg = Main.plugin.getConfig().getString("Config.unmuteteammsg");
							punmutemsg = punmutemsg.replace("[PLAYER]", p.getName());
							punmutemsg = punmutemsg.replace("[TARGETPLAYER]", t.getName());
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', punmutemsg));
							

							String tunmutemsg = Main.plugin.getConfig().getString("Config.unmutetagetmsg");
							tunmutemsg = tunmutemsg.replace("[PLAYER]", p.getName());
							tunmutemsg = tunmutemsg.replace("[TARGETPLAYER]", t.getName());
							t.sendMessage(ChatColor.translateAlternateColorCodes('&', tunmutemsg));
						} else {
							p.sendMessage("§cThis Player is not Muted!");
						}
					}
				} else {
					p.sendMessage("§c/Chat help");
				}
			}
		}
		
		// Returns true on every path, including a missing permission, so the server never shows
		// the command's usage text.
		return true;
	}

}
