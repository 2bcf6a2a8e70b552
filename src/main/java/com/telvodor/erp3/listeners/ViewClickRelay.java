/*
 * Implements OnViewClickListener by forwarding each clicked view to the handler's onViewClick,
 * preceded by the position fixed at construction.
 */
package com.telvodor.erp3.listeners;

import android.view.View;

import com.telvodor.erp3.ui.widget.base.OnViewClickListener;

public final class ViewClickRelay implements OnViewClickListener {
	public interface ViewClickHandler {
		void onViewClick(int position, View v);
	}

	final ViewClickHandler handler;
	final int position;

	public ViewClickRelay(ViewClickHandler handler, int position) {
		this.handler = handler;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		handler.onViewClick(position, v);
	}
}
