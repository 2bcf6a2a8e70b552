/*
 * Forwards a CompoundButton's checked-state changes to a handler, prepending the position captured
 * at construction to the button and its new state.
 */
package com.telvodor.erp3.listeners;

import android.widget.CompoundButton;

public final class CheckedChangeRelay implements CompoundButton.OnCheckedChangeListener {
	public interface CheckedChangeHandler {
		void onCheckChanged(int position, CompoundButton v, boolean isChecked);
	}

	final CheckedChangeHandler handler;
	final int position;

	public CheckedChangeRelay(CheckedChangeHandler handler, int position) {
		this.handler = handler;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
		handler.onCheckChanged(position, compoundButton, b);
	}
}
