/*
 * Runs /warn <player> for ops or holders of ChillChat.Mod: raises a per-name counter in
 * plugins/ChillChat/warns.yml, sends templated messages to sender and target, and kicks the target
 * once the count reaches Config.warns. The whole body sits in a try with an empty catch, so any
 * exception ends the command without output.
 */
package de.ralnefen.cmds;

import de.miletro.main.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Warn implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender p, Command c, String l, String[] args) {
		try {
			// Guarded so an empty argument list yields null instead of an index error.
			Player t = args.length > 0 ? Bukkit.getPlayer(args[0]) : null;	
		
			File file = new File("plugins/ChillChat", "warns.yml");
			FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			
			// A missing key reads as 0, in which case every warn kicks, since the new count is at
			// least 1.
			int maxcount = Main.plugin.getConfig().getInt("Config.warns");
			
			if(c.getName().equalsIgnoreCase("warn")) {
				
				if(p.isOp() || p.hasPermission("ChillChat.Mod")) { 
					
					if(args.length == 1) {
						
						if(t != null && t.isOnline()) {
							
							// A name with no entry reads 0, so a first warn stores 1.
							int warn = cfg.getInt(t.getName());
							int newwarn = warn + 1;
							// Keeps the stored count at least 1: a stored -5 becomes -4 and is
							// raised to 1, and Integer.MAX_VALUE wraps to a negative and also
							// becomes 1.
							if(newwarn < 1) {
								newwarn = 1;
								cfg.set(t.getName(), newwarn);
							} else {
								cfg.set(t.getName(), newwarn);
							}
							try {
								cfg.save(file);
							} catch (IOException e) {
								e.printStackTrace();
							}
							
							String pwarn = Main.plugin.getConfig().getString("Config.warnteammsg");
							String twarn = Main.plugin.getConfig().getString("Config.warntargetmsg");
							
							pwarn = pwarn.replace("[PLAYER]", p.getName());
							pwarn = pwarn.replace("[TARGETPLAYER]", t.getName());
							// [WARN] is the count just stored, e.g. 2 on a second warn.
							pwarn = pwarn.replace("[WARN]", newwarn+"");
							
							twarn = twarn.replace("[PLAYER]", p.getName());
							twarn = twarn.replace("[TARGETPLAYER]", t.getName());
							twarn = twarn.replace("[WARN]", newwarn+"");
							
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', pwarn));
							t.sendMessage(ChatColor.translateAlternateColorCodes('&', twarn));
							
							// With Config.warns 3, the third warn kicks; the count is not reset,
							// so each later warn kicks again.
							if(newwarn >= maxcount) {
								String kickmsg = Main.plugin.getConfig().getString("Config.kickmsg");
								
								kickmsg = kickmsg.replace("[PLAYER]", p.getName());
								kickmsg = kickmsg.replace("[TARGETPLAYER]", t.getName());
								
								
								t.kickPlayer(ChatColor.translateAlternateColorCodes('&', kickmsg));
							}
						} else {
							p.sendMessage("§cPlayer not found!");
						}
					} else {
						p.sendMessage("§c/warn <player>");
					}
				}
			}
			
			
		} catch(Exception e) {
			
		}
		return true;
	}

}
