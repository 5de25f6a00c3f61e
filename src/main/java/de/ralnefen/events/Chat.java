/*
 * Filters chat on the async chat event: when Chatcmd has chat off, messages from non-admins are
 * cancelled; messages from names listed in mutedplayer.yml are cancelled; otherwise each word in
 * Bannedwords is replaced by Config.charatcter and, with rainbow on, a random colour code is put
 * in front. The config is captured once, while the mute file is read again for each message.
 */
package de.ralnefen.events;

import de.ralnefen.cmds.Chatcmd;
import de.miletro.main.Main;

import java.io.File;
import java.util.List;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Chat implements Listener {

	/**
	 * Read when the listener is constructed, so Main.plugin must already be set.
	 */
	FileConfiguration config = Main.plugin.getConfig();

	@EventHandler
	public void onAsyncChat(AsyncPlayerChatEvent e) {
		
		Player p = e.getPlayer();
    	String chatmsg = e.getMessage();
    	String donotmsg = config.getString("Config.BannedWordsMsg");
    	
    	File file = new File("plugins/ChillChat", "mutedplayer.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		List<String> Muteplayer = cfg.getStringList("muteplayer");

		
		// Does not return: a non-admin who is also muted gets both the disabled and the muted
		// reply, and an unmuted one still passes through the word filter while the message stays
		// cancelled.
		if(Chatcmd.onChatcmd == false) {
			if(p.isOp() || p.hasPermission("ChillChat.Admin")) {
				
				// Clears a cancel set by another listener, so admins can speak while chat is off.
				e.setCancelled(false);
			} else {
				e.setCancelled(true);
				p.sendMessage("§cThe Chat is disabled!");
			}
		}
		

		if(!Muteplayer.contains(p.getName())) {
		
		// Each banned word found is replaced. With rainbow on, a colour is then put in front of
		// the message.
		for(String words : config.getStringList("Bannedwords")) {
			
	    	// Case-sensitive, and replace covers every occurrence: banned "bad" with character
	    	// "&c***" turns "bad badge" into "§c*** §c***ge".
	    	if(chatmsg.contains(words)) {
	    		
	    		String character = config.getString("Config.charatcter");
	    		
	    		chatmsg = chatmsg.replace(words, ChatColor.translateAlternateColorCodes('&', character));
	    		e.setMessage(chatmsg);
	    		// Sent once per banned word found, so two different words give two warnings.
	    		p.sendMessage(ChatColor.translateAlternateColorCodes('&', donotmsg));
	    		
	    	}
			}
	    		if(Chatcmd.Rainbowchat) {
	    			Random r = new Random();
					// Draws 0 to 15, each mapped below to one of the sixteen colour codes.
					int farbe = r.nextInt(16);
					
					String color = null;
					
					if(farbe == 0 || farbe == 16) {
						color = "§4";
					} else if(farbe == 1) {
						color = "§c";
					} else if(farbe == 2) {
						color = "§6";
					} else if(farbe == 3) {
						color = "§e";
					} else if(farbe == 4) {
						color = "§2";
					} else if(farbe == 5) {
						color = "§a";
					} else if(farbe == 6) {
						color = "§b";
					} else if(farbe == 7) {
						color = "§3";
					} else if(farbe == 8) {
						color = "§1";
					} else if(farbe == 9) {
						color = "§9";
					} else if(farbe == 10) {
						color = "§d";
					} else if(farbe == 11) {
						color = "§5";
					} else if(farbe == 12) {
						color = "§7";
					} else if(farbe == 13) {
						color = "§8";
					} else if(farbe == 14) {
						color = "§0";
					} else if(farbe == 15) {
						color = "§f";
					}
					
					
					
					// Uses the filtered text, so the colour prefix keeps the replacements; a
					// colour code inside the replacement changes the colour from that point.
					e.setMessage(color+chatmsg);
	    			
	    		}
		} else {
			e.setCancelled(true);
			p.sendMessage("§cYou are muted!");
		}
	}
	
	
	
	
}
