// Stand-in for the Bukkit API, not the real one.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/** A file that does not exist loads as an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try {
				Map<String, Object> map = new Yaml().load(Files.readString(file.toPath()));
				if (map != null) {
					config.data = map;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return config;
	}
}
