package de.miletro.main;

import static org.junit.Assert.*;

import de.ralnefen.cmds.Chatcmd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.Server;

/**
 * Enables the plug-in as the stand-in server does and types console lines.
 */
public class ChillChatTest {

	static final ByteArrayOutputStream out = new ByteArrayOutputStream();
	static String loaded;

	@BeforeClass
	public static void enable() throws Exception {
		// Deleting these makes config.yml come back from the defaults and makes every warn and
		// mute count start empty.
		for (String f : new String[] {"config.yml", "mutedplayer.yml", "warns.yml"}) {
			yml(f).delete();
		}
		// Autoflush and UTF-8 let the § colour codes read back intact through toString(UTF_8).
		System.setOut(new PrintStream(out, true, "UTF-8"));
		Server.enable(ChillChatTest.class.getClassLoader());
		// Taken before any run() call resets the buffer.
		loaded = out.toString(StandardCharsets.UTF_8);
	}

	@After
	public void resetFlags() {
		// JUnit runs tests in no fixed order, so a test that turns chat off or rainbow on would
		// otherwise change later tests.
		Chatcmd.onChatcmd = true;
		Chatcmd.Rainbowchat = false;
	}

	static File yml(String name) {
		return new File("plugins/ChillChat", name);
	}

	/**
	 * Each call reads the file anew, so the checks see what the plug-in saved; a missing key reads
	 * as 0 or an empty list.
	 */
	static FileConfiguration load(String name) {
		return YamlConfiguration.loadConfiguration(yml(name));
	}

	static String run(String... lines) {
		out.reset();
		for (String line : lines) {
			Server.line(line);
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	@Test
	public void enablingWritesConfigAndAnnounces() {
		assertEquals(3, load("config.yml").getInt("Config.warns"));
		assertTrue(loaded.contains("was loaded!"));
	}

	@Test
	public void chatOffSilencesPlainPlayers() {
		String s = run("op Ann", "Ann: /Chat off", "Pia: hi", "Ann: still here");
		assertTrue(s.contains("[to Pia] §cThe Chat is disabled!"));
		assertFalse(s.contains("<Pia> hi"));
		assertTrue(s.contains("<Ann> still here"));
		assertTrue(run("Ann: /Chat on", "Pia: hi").contains("<Pia> hi"));
		// A line starting with "/" runs as CONSOLE, which is op in the stub.
		assertTrue(run("/Chat off", "Pia: hi").contains("[to Pia] §cThe Chat is disabled!"));
	}

	@Test
	public void helpListsCommandsAndWrongArgumentsPointToIt() {
		assertTrue(run("op Ann", "Ann: /Chat help").contains("[to Ann] §b/Chat <mute/unmute> <player>"));
		String s = run("Ann: /Chat foo", "Ann: /Chat", "Ann: /Chat a b c");
		// Three usage hints split the text into four pieces, because each hint is followed by at
		// least a newline.
		assertEquals(4, s.split("§c/Chat help").length);
	}

	@Test
	public void rainbowColoursChatUntilTurnedOff() {
		assertTrue(run("op Ann", "Ann: /Chat rainbow").contains("§co§8n!!!"));
		// (?s) lets the dots match the newlines around the broadcast.
		assertTrue(run("Pia: hello").matches("(?s).*<Pia> §[0-9a-f]hello.*"));
		assertTrue(run("Ann: /Chat rainbow").contains("§8f§df!!!"));
		assertTrue(run("Pia: hello").contains("<Pia> hello"));
	}

	@Test
	public void muteAndUnmute() {
		// Bob must speak first to exist as an online player; Zed never speaks, so muting him finds
		// no player.
		String s = run("op Ann", "Bob: hi", "Ann: /Chat mute Bob", "Bob: hello");
		assertEquals("[Bob]", load("mutedplayer.yml").getStringList("muteplayer").toString());
		assertTrue(s.contains("[to Ann] §aAnn muted Bob!"));
		assertTrue(s.contains("[to Bob] §cAnn muted Bob!"));
		assertTrue(s.contains("[to Bob] §cYou are muted!"));
		assertFalse(s.contains("<Bob> hello"));
		s = run("Ann: /Chat unmute Bob", "Bob: back");
		assertTrue(load("mutedplayer.yml").getStringList("muteplayer").isEmpty());
		assertTrue(s.contains("[to Bob] §aAnn unmuted Bob!"));
		assertTrue(s.contains("<Bob> back"));
		assertTrue(run("Ann: /Chat unmute Bob").contains("§cThis Player is not Muted!"));
		assertTrue(run("Ann: /Chat mute Zed").contains("[to Ann] §cPlayer not found!"));
	}

	@Test
	public void warnsCountAndKickAtTheLimit() {
		// With Config.warns at 3, two warns stay below the limit and the third kicks Tom.
		String s = run("op Ann", "Tom: hi", "Ann: /warn Tom", "Ann: /warn Tom");
		assertTrue(s.contains("[to Ann] §eAnn warned Tom: warn 2"));
		assertTrue(s.contains("[to Tom] §cAnn warned Tom: warn 2"));
		assertFalse(s.contains("kicked"));
		assertTrue(run("Ann: /warn Tom").contains("Tom was kicked: §cAnn kicked Tom for too many warns!"));
		assertEquals(3, load("warns.yml").getInt("Tom"));
		assertTrue(run("Ann: /warn Tom extra").contains("[to Ann] §c/warn <player>"));
		// Speaking again brings Tom back online; the count goes on from 3 to 4.
		assertTrue(run("Tom: back", "/warn Tom").contains("[to Tom] §cCONSOLE warned Tom: warn 4"));
	}

	@Test
	public void bannedWordIsReplaced() {
		String s = run("Eve: you idiot");
		assertTrue(s.contains("<Eve> you §c***"));
		assertTrue(s.contains("[to Eve] §cPlease do not use banned words!"));
	}

	@Test
	public void rccReadsChangedConfig() throws Exception {
		FileConfiguration cfg = load("config.yml");
		String old = cfg.getString("Config.warnteammsg");
		cfg.set("Config.warnteammsg", "changed [WARN]");
		cfg.save(yml("config.yml"));
		assertTrue(run("op Ann", "Ann: /rcc").contains("[to Ann] §7[§bChillChat§7]§a"));
		// Ray is new, so his count is 1, and that number takes the place of [WARN] in the changed
		// text.
		assertTrue(run("Ray: hi", "Ann: /warn Ray").contains("[to Ann] changed 1"));
		// Restored so tests run after this one see the default text.
		cfg.set("Config.warnteammsg", old);
		cfg.save(yml("config.yml"));
		run("Ann: /rcc");
	}

	@Test
	public void onlyOpsAndPermittedPlayersUseCommands() {
		// Pia has neither op nor a permission, so all three commands print nothing and change
		// nothing.
		assertEquals("", run("Pia: /Chat off", "Pia: /warn Pia", "Pia: /rcc"));
		assertTrue(Chatcmd.onChatcmd);
		assertEquals(0, load("warns.yml").getInt("Pia"));
		// Mod allows /warn but not /Chat help; Admin allows /Chat help but not /warn.
		String s = run("perm Mo ChillChat.Mod", "perm Ad ChillChat.Admin", "Mo: /warn Mo", "Mo: /Chat help", "Ad: /Chat help", "Ad: /warn Ad");
		assertTrue(s.contains("[to Mo] §eMo warned Mo"));
		assertFalse(s.contains("[to Mo] §a§lChat Commands:"));
		assertTrue(s.contains("[to Ad] §a§lChat Commands:"));
		assertFalse(s.contains("Ad warned"));
	}

	@Test
	public void warnBelowZeroRestartsAtOne() throws Exception {
		FileConfiguration warns = load("warns.yml");
		warns.set("Neg", -3);
		warns.save(yml("warns.yml"));
		run("op Ann", "Neg: hi", "Ann: /warn Neg");
		// A count of -3 becomes 1 after one warn, not -2.
		assertEquals(1, load("warns.yml").getInt("Neg"));
	}
}
