/*
 * Runs the plugin end to end: each test builds a fresh CraftServer in a temporary folder, loads
 * the plugin from the test class path, joins the player Steve and then types console lines,
 * asserting on the text they print. Steve is the first entity, so the first mob spawned gets id 2
 * and an egg thrown after it gets id 3. start writes a config only when it is given settings, and
 * then also lets Steve give himself ten catchers without being op. OtherPlugin records whether
 * interactions end cancelled, and it can veto captures through cancelCaptures.
 */
package me.jacob.mobcatcher;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import me.jacob.mobcatcher.events.MobCaptureEvent;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Loads the plugin into the stand-in server and types console lines; Steve is entity 1. */
class MobCatcherTest {

	@TempDir
	File dir;
	CraftServer server;
	/**
	 * interactionCancelled is overwritten on every PlayerInteractEvent, so it holds the outcome of
	 * the last one; every MobCaptureEvent reads cancelCaptures.
	 */
	boolean interactionCancelled, cancelCaptures;

	/** Another plugin's listener. */
	public class OtherPlugin implements Listener {

		/**
		 * MONITOR runs after handlers at every other priority, so this sees whether the plugin
		 * cancelled the click.
		 */
		@EventHandler(priority = EventPriority.MONITOR)
		public void watch(PlayerInteractEvent event) {
			interactionCancelled = event.isCancelled();
		}

		@EventHandler
		public void capture(MobCaptureEvent event) {
			event.setCancelled(cancelCaptures);
		}
	}

	/** With settings (after the shipped config.yml and sure catches), Steve, no op, has ten eggs. */
	void start(String settings) throws Exception {
		if (settings != null) {
			File config = new File(dir, "plugins/MobCatcher/config.yml");
			config.getParentFile().mkdirs();
			String shipped = new String(Files.readAllBytes(Paths.get("src/main/resources/config.yml")), "UTF-8");
			// The settings go last; failedChanceLeavesTheMob relies on its later CatchChance key
			// winning over the sure-catch one.
			Files.write(config.toPath(), (shipped + "\nCatchChance: {Pig: 101, Cow: 101, Wolf: 101, Sheep: 101, Villager: 101, Donkey: 101}\n" + settings).getBytes("UTF-8"));
		}
		server = new CraftServer(dir, null);
		server.load(getClass().getClassLoader());
		server.getPluginManager().registerEvents(new OtherPlugin(), null);
		run("join Steve");
		if (settings != null) {
			// Steve gets a permission of his own instead of op, so checks that go by op still
			// treat him as an ordinary player.
			run("Steve perm mobcatcher.give true");
			run("Steve /mcg 10");
		}
	}

	/** What the line printed, without colour codes. */
	String run(String line) {
		int from = server.log.size();
		server.run(line);
		// color turns each & code into the section sign plus one character, so stripping those
		// pairs lets tests match plain text.
		return String.join("\n", server.log.subList(from, server.log.size())).replaceAll("\u00a7.", "");
	}

	static String has(String out, String... parts) {
		for (String part : parts) {
			assertTrue(out.contains(part), out + "\nlacks " + part);
		}
		return out;
	}

	/** Spawns the mob, throws an egg at it and gives what the hit printed. */
	String hit(String mob) {
		// spawn prints "spawned PIG 2 at ...", so the third word is the new mob's id.
		String id = run("spawn " + mob).split(" ")[2];
		run("Steve click");
		// hit fires the damage event for the newest egg, then its landing event, and then removes
		// the egg.
		return run("hit " + id);
	}

	@Test
	void startWritesConfigAndRegistersCommandsAndRecipe() throws Exception {
		start(null);
		assertTrue(new File(dir, "plugins/MobCatcher/config.yml").isFile());
		for (String label : "mobcatchhelp mch mobcatchinfo mci mobcatchgive mcg".split(" ")) {
			assertFalse(run("/" + label).contains("Unknown command"));
		}
		has(run("list"), "recipe mobcatcher:mobcatcher");
	}

	@Test
	void helpListsGiveOnlyForAdmins() throws Exception {
		start(null);
		assertFalse(has(run("Steve /mch"), "commands for players.").contains("/mobcatchgive"));
		// The console gets no usage line, which shows that the help executor returned true.
		assertFalse(has(run("/mch"), "commands for admins.", "/mobcatchgive [mcg] <amount>").contains("[Console] /mch"));
	}

	@Test
	void infoNeedsItsPermission() throws Exception {
		start(null);
		has(run("Steve /mci"), "A plugin to make creatures catchable");
		run("Steve perm mobcatcher.info false");
		// The usage echoed after the refusal shows that the info executor returns false when
		// permission is denied.
		has(run("Steve /mci"), "You do not have permission to use that command!", "[Steve] /mci");
	}

	@Test
	void giveFillsTheInventory() throws Exception {
		start(null);
		run("op Steve");
		has(run("Steve /mcg 3"), "Givng 3 catching eggs.");
		has(run("Steve /mcg"), "Givng 1 catching egg.");
		// The 3 and then the 1 stack in slot 0 as four catchers.
		has(run("list"), "0: MONSTER_EGG x4 damage 0 named Mob Catcher]");
	}

	@Test
	void giveRefusals() throws Exception {
		start(null);
		has(run("/mcg"), "You can't give the console something silly :P");
		has(run("Steve /mcg 3"), "You do not have permission to use that command!", "[Steve] /mcg [amount]");
		run("op Steve");
		has(run("Steve /mcg abc"), "abc is not a valid number!");
		has(run("Steve /mcg 0"), "The amount must be greater than 0!");
		// Fills the inventory with string, so further catchers cannot fit and are dropped.
		server.player("Steve").getInventory().addItem(new ItemStack(Material.STRING, 36 * 64));
		has(run("Steve /mcg"), "dropped MONSTER_EGG x1 damage 0 named Mob Catcher");
		has(run("Steve /mcg 2"), "dropped MONSTER_EGG x2");
	}

	@Test
	void recipeMakesTheGivenEgg() throws Exception {
		start("");
		has(run("list"), "mobcatcher:mobcatcher BSE/SDS/ESB {B=SLIME_BALL, D=DIAMOND, E=EGG, S=STRING} makes MONSTER_EGG x1");
		// The recipe's result must match the catcher that /mcg gave, which sits in the main hand.
		assertTrue(server.recipes.get(0).getResult().isSimilar(server.player("Steve").getInventory().getItemInMainHand()));
	}

	@Test
	void clickThrowsTheEgg() throws Exception {
		start("");
		// The egg, entity 2, starts at Steve's eye height: 64 + 1.62 = 65.62.
		has(run("Steve click block"), "spawned EGG 2 at (0.00, 65.62, 0.00)", "sound ENTITY_CHICKEN_EGG");
		assertTrue(interactionCancelled);
		has(run("list"), "EGG 2 {shooter=PLAYER 1 Steve", "MONSTER_EGG x9");
	}

	@Test
	void onlyTheCatcherInTheMainHandThrows() throws Exception {
		start("");
		PlayerInventory inventory = server.player("Steve").getInventory();
		inventory.setItemInOffHand(inventory.getItemInMainHand());
		inventory.setItemInMainHand(null);
		// With the catcher only in the off hand, nothing is thrown, and a plain spawn egg in the
		// main hand throws nothing either.
		assertEquals("", run("Steve click"));
		run("Steve hold MONSTER_EGG 1");
		assertEquals("", run("Steve click"));
		inventory.setItemInMainHand(inventory.getItemInOffHand());
		run("creative Steve");
		run("Steve click");
		// In creative the throw costs no catcher, so ten remain, and the egg gets id 2 because the
		// earlier clicks spawned nothing.
		has(run("list"), "MONSTER_EGG x10", "entity EGG 2");
	}

	@Test
	void rightClickingAMobThrowsAtIt() throws Exception {
		start("");
		run("spawn cow");
		has(run("Steve click 2"), "spawned EGG 3 at (0.00, 65.62, 0.00)", "sound ENTITY_CHICKEN_EGG");
		// Looking along +z at speed 1.5 gives a velocity ending in 1.50). Only one egg is thrown,
		// although the click reaches the plugin once per hand.
		has(run("list"), "1.50), bounce=true, shooter=PLAYER 1 Steve}", "MONSTER_EGG x9");
		run("spawn creeper");
		assertFalse(run("Steve click 4").contains("EGG"));
	}

	@Test
	void captureDropsTheSpawnEggAndWhatTheMobCarried() throws Exception {
		start("");
		// Damage 90 is EggType.PIG's creature id; the egg also takes the custom name and an
		// EntityTag naming pig.
		String out = has(hit("pig saddle=true customName=Bob"), "You caught the Bob!", "removed PIG 2", "particle VILLAGER_HAPPY",
				"dropped SADDLE", "dropped MONSTER_EGG x1 damage 90 named Bob tag {EntityTag={id=pig}}", "CHIME pitch 1.0");
		// The three chime notes must play in rising pitch.
		assertTrue(out.indexOf("pitch 1.0") < out.indexOf("pitch 2.0") && out.indexOf("pitch 2.0") < out.indexOf("pitch 3.0"));
		// The donkey's creature id is 31, and the chest and the string it carried drop as well.
		has(hit("donkey carryingChest=true item=STRING"), "dropped CHEST", "dropped STRING", "damage 31 tag {EntityTag={id=donkey}}");
	}

	@Test
	void babiesTamedAndShearedStayUnlessAllowed() throws Exception {
		for (String settings : new String[] { "", "PreventCatchingBabyAnimals: false\nPreventCatchingTamedAnimals: false\nPreventCatchingShearedSheep: false" }) {
			start(settings);
			for (String mob : new String[] { "cow adult=false", "wolf tamed=true", "sheep sheared=true" }) {
				// With empty settings the defaults keep all three mobs; with all three settings
				// false, each one is caught and removed.
				assertEquals(settings.isEmpty(), !hit(mob).contains("removed " + mob.split(" ")[0].toUpperCase()), mob);
			}
		}
	}

	@Test
	void missingCatchPermissionGivesTheEggBack() throws Exception {
		start("LoseEggOnFail: false");
		run("Steve perm mobcatcher.catch.pig false");
		// With LoseEggOnFail false, a refused catch hands back an unused catcher with damage 0.
		assertFalse(has(hit("pig"), "You may not catch the pig.", "dropped MONSTER_EGG x1 damage 0 named Mob Catcher").contains("removed PIG"));
	}

	@Test
	void failedChanceLeavesTheMob() throws Exception {
		start("LoseEggOnFail: false\nCatchChance: {Pig: 0}");
		assertFalse(has(hit("pig"), "The pig escaped!", "particle REDSTONE", "dropped MONSTER_EGG x1 damage 0").contains("removed PIG"));
		run("creative Steve");
		// Creative spent no catcher on the throw, so nothing comes back.
		assertFalse(hit("pig").contains("dropped"));
	}

	@Test
	void landingEggsDoNotHatch() throws Exception {
		start("");
		run("Steve click");
		// An egg that lands without a hit still fires the throw event, and no chick may hatch.
		assertFalse(run("land").contains("a chick hatches"));
	}

	@Test
	void villagerInventoryDropsUnlessDeleted() throws Exception {
		start("");
		has(hit("villager item=STRING"), "dropped STRING");
		// A second start builds a new server over the same folder and rewrites config.yml.
		start("DeleteVillagerInventoryOnCatch: true");
		assertFalse(hit("villager item=STRING").contains("dropped STRING"));
	}

	@Test
	void cancelledCaptureEventKeepsTheMob() throws Exception {
		start("");
		// This is set after start; from then on OtherPlugin cancels every MobCaptureEvent.
		cancelCaptures = true;
		String out = hit("pig");
		assertFalse(out.contains("removed PIG") || out.contains("dropped"), out);
	}

	@Test
	void settingsTurnChecksAndEffectsOff() throws Exception {
		start("UsePermissions: false\nUseCatchChance: false\nCaptureNoise: false\nparticle: false\nCatchChance: {Pig: 0}\n"
				+ "Messages: {CatchChanceSuccess: 'Got %entity%', CatchChanceFail: '', PermissionFail: ''}");
		run("Steve perm mobcatcher.catch.pig false");
		// A pig chance of 0 and a denied permission would each stop the catch, so the removal
		// proves that both checks are off.
		String out = has(hit("pig"), "removed PIG");
		assertFalse(out.contains("sound") || out.contains("particle"), out);
		start("Messages: {CatchChanceSuccess: 'Got %entity%', CatchChanceFail: '', PermissionFail: ''}");
		// %entity% becomes the mob's custom name.
		has(hit("pig customName=Bob"), "[Steve] Got Bob");
	}
}
