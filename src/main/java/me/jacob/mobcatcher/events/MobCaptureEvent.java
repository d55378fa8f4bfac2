/*
 * Defines a cancellable entity event that carries the caught entity and the egg that hit it. The
 * static handler list is shared by every instance, which is how Bukkit dispatches custom events.
 */
package me.jacob.mobcatcher.events;

import org.bukkit.entity.Egg;
import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.event.entity.EntityEvent;

public class MobCaptureEvent extends EntityEvent implements Cancellable {

	/**
	 * getHandlerList and getHandlers must both return this one list for Bukkit to register and
	 * call listeners.
	 */
	private static final HandlerList handlers = new HandlerList();
	boolean cancelled = false;
	Egg egg;

	public MobCaptureEvent(Entity what, Egg egg) {

		super(what);
		this.egg = egg;
	}

	public static HandlerList getHandlerList() {

		return handlers;
	}

	@Override
	public boolean isCancelled() {

		return cancelled;
	}

	@Override
	public void setCancelled(boolean isCancelled) {

		this.cancelled = isCancelled;
	}

	public Egg getEgg() {

		return egg;
	}

	@Override
	public HandlerList getHandlers() {

		return handlers;
	}
}
