/*
 * Plugin entry point: on enable it stores its instance in a static field, writes the default
 * config if none exists, registers the chat listener, binds the rcc, Chat and Warn command
 * executors, then reports to the console.
 */
package de.miletro.main;

import de.ralnefen.cmds.Chatcmd;
import de.ralnefen.cmds.Warn;
import de.ralnefen.cmds.rcc;
import de.ralnefen.events.Chat;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{

	public static Main plugin;
	public static String noperm;
	public static String Prefix = "§7[§bChillChat§7]";
	
	public void onEnable() {
		
		// Must run before the listener is built, because the listener's field initializer reads
		// the config through this field.
		plugin = this;
		
		this.saveDefaultConfig();
		this.reloadConfig();
		loadConfig();
		onRegisterEvents();
		onCommands();
		
		Bukkit.getConsoleSender().sendMessage(Main.Prefix + "§a was loaded!");
	}
	
	
	
	
	public void loadConfig() {
		getConfig().options().copyDefaults(true);
	}
	
	
	public void onRegisterEvents() {
		Bukkit.getPluginManager().registerEvents(new Chat(), this);
	}
	
	
	public void onCommands() {
		getCommand("rcc").setExecutor(new rcc());
		getCommand("Chat").setExecutor(new Chatcmd());
		getCommand("Warn").setExecutor(new Warn());
	} 
	
}
