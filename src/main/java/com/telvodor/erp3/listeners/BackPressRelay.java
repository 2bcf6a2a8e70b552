/*
 * Adapts Scaffold's back-press callback to a handler that also receives the position fixed at
 * construction.
 */
package com.telvodor.erp3.listeners;

import com.telvodor.erp3.ui.widget.Scaffold;

public final class BackPressRelay implements Scaffold.OnBackPressListener {
	public interface BackPressHandler {
		boolean handleBackPress(int position);
	}

	final BackPressHandler handler;
	final int position;

	public BackPressRelay(BackPressHandler handler, int position) {
		this.handler = handler;
		this.position = position;
	}

	@Override
	public boolean onBackPress() {
		// The handler's boolean is handed back to Scaffold unchanged.
		return handler.handleBackPress(position);
	}
}
