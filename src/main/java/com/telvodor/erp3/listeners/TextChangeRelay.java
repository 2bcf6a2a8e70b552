/*
 * Subclasses TextChangeListener and overrides onTextChange so each reported string reaches the
 * handler along with the position fixed at construction.
 */
package com.telvodor.erp3.listeners;

import com.telvodor.erp3.utils.TextChangeListener;

public final class TextChangeRelay extends TextChangeListener {
	public interface TextChangeHandler {
		void onTextChanged(int position, String code);
	}

	final TextChangeHandler handler;
	final int position;

	public TextChangeRelay(TextChangeHandler handler, int position) {
		this.handler = handler;
		this.position = position;
	}

	@Override
	public void onTextChange(String s) {
		handler.onTextChanged(position, s);
	}
}
