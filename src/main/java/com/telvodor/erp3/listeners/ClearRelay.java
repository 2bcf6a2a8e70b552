/*
 * Turns ClearEditView's argument-less clear callback into a handler call carrying the position
 * stored at construction.
 */
package com.telvodor.erp3.listeners;

import com.telvodor.erp3.ui.widget.ClearEditView;

public final class ClearRelay implements ClearEditView.OnClearListener {
	public interface ClearHandler {
		void onClear(int position);
	}

	final ClearHandler handler;
	final int position;

	public ClearRelay(ClearHandler handler, int position) {
		this.handler = handler;
		this.position = position;
	}

	@Override
	public void onClear() {
		handler.onClear(position);
	}
}
