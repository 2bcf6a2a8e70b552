/*
 * Forwards View focus changes to a handler, passing the position fixed at construction ahead of
 * the view and its new focus state.
 */
package com.telvodor.erp3.listeners;

import android.view.View;

public final class FocusChangeRelay implements View.OnFocusChangeListener {
	public interface FocusChangeHandler {
		void onFocusChange(int position, View v, boolean hasFocus);
	}

	final FocusChangeHandler handler;
	final int position;

	public FocusChangeRelay(FocusChangeHandler handler, int position) {
		this.handler = handler;
		this.position = position;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		handler.onFocusChange(position, v, hasFocus);
	}
}
