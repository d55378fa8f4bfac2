// Bukkit API stand-in.
package org.bukkit.event;

public abstract class Event {

	private boolean cancelled;

	public HandlerList getHandlers() {
		return new HandlerList();
	}

	/** Only events that implement Cancellable are ever cancelled. */
	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
