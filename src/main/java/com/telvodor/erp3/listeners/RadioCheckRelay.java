/*
 * Forwards RadioGroup checked-change events to a handler, prepending the position captured at
 * construction to the group and newly checked id.
 */
package com.telvodor.erp3.listeners;

import android.widget.RadioGroup;

public final class RadioCheckRelay implements RadioGroup.OnCheckedChangeListener {
	public interface RadioCheckHandler {
		void onRadioChanged(int position, RadioGroup group, int checkedId);
	}

	final RadioCheckHandler handler;
	final int position;

	public RadioCheckRelay(RadioCheckHandler handler, int position) {
		this.handler = handler;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		handler.onRadioChanged(position, group, checkedId);
	}
}
