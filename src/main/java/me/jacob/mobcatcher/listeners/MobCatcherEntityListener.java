/*
 * Decides whether an egg that hits an entity captures it, and if so turns the entity into a
 * dropped spawn egg. Only eggs recorded in Mobcatcher.thrownEggs count, and only for entity types
 * that EggType recognises. Config filters for babies, tamed animals and sheared sheep run first.
 * Then a cancellable MobCaptureEvent fires, and a permission check and a random catch chance run
 * for player throwers. A success removes the entity, plays chimes and particle spirals, and drops
 * a spawn egg plus any saddle, chest or inventory contents. Every exit after the capture event
 * leaves the egg in thrownEggs, so the egg-throw listener can still find it and stop it hatching.
 */
package me.jacob.mobcatcher.listeners;

import java.util.Arrays;
import java.util.stream.DoubleStream;

import me.jacob.mobcatcher.EggType;
import me.jacob.mobcatcher.Mobcatcher;
import me.jacob.mobcatcher.events.MobCaptureEvent;
import me.jacob.mobcatcher.nbt.NbtReflection;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Ageable;
import org.bukkit.entity.ChestedHorse;
import org.bukkit.entity.Egg;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.Tameable;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class MobCatcherEntityListener implements Listener {
    /**
     * Feature switches read once at construction; every one defaults to true when its key is
     * absent.
     */
    private final boolean usePermissions, useCatchChance, loseEggOnFail, CaptureNoise, particle, preventCatchingBabyAnimals, preventCatchingTamedAnimals, preventCatchingShearedSheep;
    /**
     * Message templates in which %entity% is replaced by the hit entity's name.
     */
    private final String catchChanceSuccessMessage, catchChanceFailMessage, PermissionFail;
    private final boolean deleteVillagerInventoryOnCatch;

    FileConfiguration config;
    JavaPlugin plugin;

    /**
     * Most settings are cached here, so config edits made later do not change them; only the
     * per-type CatchChance is read from config on each hit.
     */
    public MobCatcherEntityListener(JavaPlugin plugin) {
        config = plugin.getConfig();
        this.plugin = plugin;

        usePermissions = config.getBoolean("UsePermissions", true);
        useCatchChance = config.getBoolean("UseCatchChance", true);
        loseEggOnFail = config.getBoolean("LoseEggOnFail", true);
        CaptureNoise = config.getBoolean("CaptureNoise", true);
        particle = config.getBoolean("particle", true);
        catchChanceSuccessMessage = config.getString("Messages.CatchChanceSuccess");
        catchChanceFailMessage = config.getString("Messages.CatchChanceFail");
        PermissionFail = config.getString("Messages.PermissionFail");
        preventCatchingBabyAnimals = config.getBoolean("PreventCatchingBabyAnimals", true);
        preventCatchingTamedAnimals = config.getBoolean("PreventCatchingTamedAnimals", true);
        preventCatchingShearedSheep = config.getBoolean("PreventCatchingShearedSheep", true);
        deleteVillagerInventoryOnCatch = config.getBoolean("DeleteVillagerInventoryOnCatch", false);
    }

    /**
     * MONITOR priority runs this after other handlers have had their say, and ignoreCancelled
     * skips damage another plugin already cancelled.
     */
    @EventHandler(ignoreCancelled = true, priority = EventPriority.MONITOR)
    public void onEntityHitByEgg(EntityDamageEvent event) {

        EntityDamageByEntityEvent damageEvent = null;
        Egg egg = null;

        EggType eggType = null;

        Entity entity = event.getEntity();

        // Placeholders are filled in for every damage event, before any of the checks that could
        // end the handler early.
        String catchChanceFailMG = catchChanceFailMessage.replace("%entity%", entity.getName());
        String catchChanceSuccessMG = catchChanceSuccessMessage.replace("%entity%", entity.getName());
        String permsMG = PermissionFail.replace("%entity%", entity.getName());

        // Builds the "Mob Catcher" item handed back when a failed catch should not cost the egg; a
        // hidden enchantment gives it an enchanted look without listing one.
        final ItemStack Egg = new ItemStack(Material.MONSTER_EGG);
        final ItemMeta EggMeta = Egg.getItemMeta();
        EggMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        EggMeta.addEnchant(Enchantment.ARROW_DAMAGE, 0, true);
        EggMeta.setDisplayName(Mobcatcher.color("&9Mob Catcher"));

        EggMeta.setLore(Arrays.asList(Mobcatcher.color("&6Catches mobs when thrown at them."), Mobcatcher.color("&7Right click to throw egg.")));
        Egg.setItemMeta(EggMeta);

        if (!(event instanceof EntityDamageByEntityEvent)) {
            return;
        }

        damageEvent = (EntityDamageByEntityEvent) event;

        if (!(damageEvent.getDamager() instanceof Egg)) {
            return;
        }

        egg = (Egg) damageEvent.getDamager();

        // A null EggType means this entity type cannot be caught, so ordinary egg hits on it do
        // nothing here.
        eggType = EggType.getEggType(entity);

        if (eggType == null) {
            return;
        }

        // Eggs not in thrownEggs were never marked as catcher eggs, so they behave like plain
        // eggs.
        if (!(Mobcatcher.thrownEggs.contains(egg))) {
            return;
        }

        // Each filter applies only when its setting is on and the entity has the matching trait,
        // for example a baby that is Ageable.
        if ((preventCatchingBabyAnimals) && (entity instanceof Ageable)) {
            if (!(((Ageable) entity).isAdult())) {
                return;
            }
        }

        if ((preventCatchingTamedAnimals) && (entity instanceof Tameable)) {
            if (((Tameable) entity).isTamed()) {
                return;
            }
        }

        if ((preventCatchingShearedSheep) && (entity instanceof Sheep)) {
            if (((Sheep) entity).isSheared()) {
                return;
            }
        }


        // Create new Capture Event
        final MobCaptureEvent eggCaptureEvent = new MobCaptureEvent(entity, egg);

        // Fire the event so other plugins can cancel the capture
        plugin.getServer().getPluginManager().callEvent(eggCaptureEvent);

        // Any listener that cancels the MobCaptureEvent stops the capture before permission,
        // chance or side effects.
        if (eggCaptureEvent.isCancelled()) {
            return; // The event is cancelled
        }

        // The permission and chance checks run only when a player threw the egg.
        if (egg.getShooter() instanceof Player && Mobcatcher.thrownEggs.contains(egg)) {
            final Player player = (Player) egg.getShooter();

            if (usePermissions) {

                // The node is built from the lower-cased friendly name, so a friendly name of Cow
                // needs mobcatcher.catch.cow.
                if (!(player.hasPermission("mobcatcher.catch." + eggType.getFriendlyName().toLowerCase()))) {
                    player.sendMessage(Mobcatcher.color(permsMG));
                    // The egg is refunded only when LoseEggOnFail is off, and never to creative
                    // players.
                    if (!(loseEggOnFail)) {
                        if (!(player.getGameMode() == GameMode.CREATIVE)) {
                            player.getWorld().dropItem(entity.getLocation(), Egg);
                        }

                        // Keeps the egg recorded so the egg-throw handler still finds it and stops
                        // it hatching.
                        Mobcatcher.thrownEggs.add(egg);
                    }
                    return;
                }

                // The chance is checked only inside the permission branch, so with UsePermissions
                // off every capture succeeds.
                if (useCatchChance) {

                    // A missing CatchChance entry reads as 0.0.
                    double catchChance = config.getDouble("CatchChance." + eggType.getFriendlyName());

                    // The roll is uniform in [0, 101), and the catch succeeds when the roll is at
                    // most catchChance. A chance of 50 succeeds for rolls 0 to 50, about 50.5% of
                    // the time. A chance of 101 or more always succeeds.
                    if (!(Math.random() * 101 <= catchChance)) {
                        if (catchChanceFailMessage.length() > 0) {
                            player.sendMessage(Mobcatcher.color(catchChanceFailMG));
                        }
                        // Cancelling the damage means the entity takes no damage from a failed
                        // catch.
                        event.setCancelled(true);

                        if (!(loseEggOnFail) && !(player.getGameMode() == GameMode.CREATIVE)) {
                            player.getWorld().dropItem(entity.getLocation(), Egg);
                        }

                        if (particle) {
                            // Draws two mirrored spirals. i runs 2.5, 2, 1.5, 1, 0.5, 0, giving a
                            // radius of i/3, an angle of 3i radians and a height of 2.5 - i. At i
                            // = 2.5 a point sits 0.83 blocks out at ground level. At i = 0 it is
                            // at the centre, 2.5 blocks up.
                            double r = 3;

                            final Location entLoc = entity.getLocation();

                                DoubleStream.iterate(2.5,i -> i-0.5).limit(6).forEach(i -> {
                                    double r2 = i/r;
                                    final double x2 = r2 * Math.cos(r * i);
                                    final double z2 = r2 * Math.sin(r * i);
                                    final double y2 = 2.5 - i;

                                    final Location ent2 = new Location(entLoc.getWorld(), entLoc.getX() + x2, entLoc.getY() + y2, entLoc.getZ() + z2);

                                    entity.getWorld().spawnParticle(Particle.REDSTONE, ent2, 0, 0, 0, 0, 1);

                                });

                                // Second arm: the same points with x and z negated, so the spiral
                                // is mirrored through the entity's centre.
                                DoubleStream.iterate(2.5,i -> i-0.5).limit(6).forEach(i -> {
                                    double r2 = i/r;
                                    final double x2 = -(r2 * Math.cos(r * i));
                                    final double z2 = -(r2 * Math.sin(r * i));
                                    final double y2 = 2.5 - i;

                                    final Location ent2 = new Location(entLoc.getWorld(), entLoc.getX() + x2, entLoc.getY() + y2, entLoc.getZ() + z2);

                                    entity.getWorld().spawnParticle(Particle.REDSTONE, ent2, 0, 0, 0, 0, 1);

                                });
                        }
                        // The failed egg stays recorded so it still does not hatch.
                        Mobcatcher.thrownEggs.add(egg);
                        return;
                    } else if (catchChanceSuccessMessage.length() > 0) {
                        player.sendMessage(Mobcatcher.color(catchChanceSuccessMG));
                    }
                }
            }
        }

        // Only living entities are removed; any other entity type still has its drops made below.
        if (entity instanceof LivingEntity) {
            entity.remove();
        }

        final Player player = (Player)egg.getShooter();

        if (CaptureNoise) {

            // Three chimes at rising pitch, at 0, 3 and 5 ticks, all played at the thrower's
            // position.
            entity.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_CHIME, 10, 1);

            Bukkit.getScheduler().scheduleSyncDelayedTask(plugin,
                    () -> entity.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_CHIME, 10, 2), 3L);

            Bukkit.getScheduler().scheduleSyncDelayedTask(plugin,
                    () -> entity.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_CHIME, 10, 3), 5L);

        }

        final Location entLoc = entity.getLocation();

        if (particle) {
            double r = 3;

                // Same spiral layout as the failure effect, using VILLAGER_HAPPY particles instead
                // of REDSTONE to mark success.
                DoubleStream.iterate(2.5,i -> i-0.5).limit(6).forEach(i -> {
                    double r2 = i/r;
                    final double x2 = r2 * Math.cos(r * i);
                    final double z2 = r2 * Math.sin(r * i);
                    final double y2 = 2.5 - i;

                    final Location ent2 = new Location(entLoc.getWorld(), entLoc.getX() + x2, entLoc.getY() + y2, entLoc.getZ() + z2);

                    entity.getWorld().spawnParticle(Particle.VILLAGER_HAPPY, ent2, 0, 0, 0, 0, 1);

                });

                DoubleStream.iterate(2.5,i -> i-0.5).limit(6).forEach(i -> {
                    double r2 = i/r;
                    final double x2 = -(r2 * Math.cos(r * i));
                    final double z2 = -(r2 * Math.sin(r * i));
                    final double y2 = 2.5 - i;

                    final Location ent2 = new Location(entLoc.getWorld(), entLoc.getX() + x2, entLoc.getY() + y2, entLoc.getZ() + z2);

                    entity.getWorld().spawnParticle(Particle.VILLAGER_HAPPY, ent2, 0, 0, 0, 0, 1);

                });
        }

        // The damage value carries the creature id. setNewEntityTag returns a stack, which
        // replaces Stack, and that stack stores the entity type name.
        ItemStack Stack = new ItemStack(Material.MONSTER_EGG, 1, eggType.getCreatureId());
        Stack = NbtReflection.setNewEntityTag(Stack, entity.getType().getName());

        String customName = entity.getCustomName();

        // A named mob keeps its name as the egg's display name, shown in white.
        if (customName != null) {
            ItemMeta meta = Stack.getItemMeta();
            meta.setDisplayName(Mobcatcher.color("&f" + customName));
            Stack.setItemMeta(meta);
        }

        // Equipment that the spawn egg does not store is dropped beside the entity instead.
        if (entity instanceof Pig && ((Pig) entity).hasSaddle()) {
            entity.getWorld().dropItem(entity.getLocation(), new ItemStack(Material.SADDLE, 1));
        }

        if (entity instanceof ChestedHorse && ((ChestedHorse) entity).isCarryingChest()) {
            entity.getWorld().dropItemNaturally(entity.getLocation(), new ItemStack(Material.CHEST));
        }

        // Villagers drop their inventory only when DeleteVillagerInventoryOnCatch is off; every
        // other inventory holder always drops its contents. Empty slots come back as null and are
        // skipped.
        if (entity instanceof Villager && !deleteVillagerInventoryOnCatch || !(entity instanceof Villager) && entity instanceof InventoryHolder) {

            ItemStack[] items = ((InventoryHolder) entity).getInventory().getContents();

            for (ItemStack itemStack : items) {
                if (itemStack != null) {
                    entity.getWorld().dropItemNaturally(entity.getLocation(), itemStack);
                }
            }
        }

        entity.getWorld().dropItem(entity.getLocation(), Stack);

        // Adds the egg only when it is absent, so it is not recorded twice.
        if (!(Mobcatcher.thrownEggs.contains(egg))) {
            Mobcatcher.thrownEggs.add(egg);
        }
    }
}
