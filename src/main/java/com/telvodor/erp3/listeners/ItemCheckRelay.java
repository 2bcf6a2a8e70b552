/*
 * Adapts BindingAdapters' selection callback so the handler receives the construction-time
 * position in addition to the chosen id and its checked flag.
 */
package com.telvodor.erp3.listeners;

import com.telvodor.erp3.utils.BindingAdapters;

public final class ItemCheckRelay implements BindingAdapters.SelectionCallback {
	public interface ItemCheckHandler {
		void onItemChecked(int position, int id, boolean check);
	}

	final ItemCheckHandler handler;
	final int position;

	public ItemCheckRelay(ItemCheckHandler handler, int position) {
		this.handler = handler;
		this.position = position;
	}

	@Override
	public void onItemChosen(int id, boolean checked) {
		handler.onItemChecked(position, id, checked);
	}
}
