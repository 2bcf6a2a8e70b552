/*
 * Adapts BindingAdapters' index callback so the handler gets the relay's own position first and
 * the newly reported index second.
 */
package com.telvodor.erp3.listeners;

import com.telvodor.erp3.utils.BindingAdapters;

public final class ItemPositionRelay implements BindingAdapters.IndexCallback {
	public interface ItemPositionHandler {
		void onPositionChanged(int position, int i);
	}

	final ItemPositionHandler handler;
	final int position;

	public ItemPositionRelay(ItemPositionHandler handler, int position) {
		this.handler = handler;
		this.position = position;
	}

	@Override
	public void onIndexChanged(int i) {
		handler.onPositionChanged(position, i);
	}
}
