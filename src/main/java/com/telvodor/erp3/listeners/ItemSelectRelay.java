/*
 * Adapts BindingAdapters' item-selected callback; the reported index reaches the handler as its id
 * argument, after the position fixed at construction.
 */
package com.telvodor.erp3.listeners;

import com.telvodor.erp3.utils.BindingAdapters;

public final class ItemSelectRelay implements BindingAdapters.ItemSelectedCallback {
	public interface ItemSelectHandler {
		void onItemSelected(int position, int id);
	}

	final ItemSelectHandler handler;
	final int position;

	public ItemSelectRelay(ItemSelectHandler handler, int position) {
		this.handler = handler;
		this.position = position;
	}

	@Override
	public void onItemSelected(int i) {
		handler.onItemSelected(position, i);
	}
}
