/*
 * When a recorded catcher egg's throw event fires, this stops it hatching and removes it from
 * thrownEggs, so each record is used once.
 */
package me.jacob.mobcatcher.listeners;

import me.jacob.mobcatcher.Mobcatcher;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEggThrowEvent;

public class MobCatcherPlayerListener implements Listener {

    @EventHandler
    public void onPlayerEggThrow(PlayerEggThrowEvent e) {
        if (Mobcatcher.thrownEggs.contains(e.getEgg())) {
            e.setHatching(false);
            Mobcatcher.thrownEggs.remove(e.getEgg());
        }
    }
}
