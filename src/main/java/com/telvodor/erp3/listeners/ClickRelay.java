/*
 * Forwards a View click to its handler, prefixing the clicked view with the position fixed when
 * the relay was built.
 */
package com.telvodor.erp3.listeners;

import android.view.View;

public final class ClickRelay implements View.OnClickListener {
	public interface ClickHandler {
		void onClick(int position, View v);
	}

	final ClickHandler handler;
	final int position;

	public ClickRelay(ClickHandler handler, int position) {
		this.handler = handler;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		handler.onClick(position, v);
	}
}
