/*
 * Adapts BindingAdapters' item-click callback, handing the handler both the position fixed at
 * construction and the clicked item's id.
 */
package com.telvodor.erp3.listeners;

import com.telvodor.erp3.utils.BindingAdapters;

public final class ItemClickRelay implements BindingAdapters.ItemClickCallback {
	public interface ItemClickHandler {
		void onItemClick(int position, int id);
	}

	final ItemClickHandler handler;
	final int position;

	public ItemClickRelay(ItemClickHandler handler, int position) {
		this.handler = handler;
		this.position = position;
	}

	@Override
	public void onItemClick(int id) {
		handler.onItemClick(position, id);
	}
}
