/*
 * Implements OnViewLongClickListener by forwarding each long-pressed view to the handler's
 * onViewLongClick, preceded by the position fixed at construction; nothing is returned.
 */
package com.telvodor.erp3.listeners;

import android.view.View;

import com.telvodor.erp3.ui.widget.base.OnViewLongClickListener;

public final class ViewLongClickRelay implements OnViewLongClickListener {
	public interface ViewLongClickHandler {
		void onViewLongClick(int position, View v);
	}

	final ViewLongClickHandler handler;
	final int position;

	public ViewLongClickRelay(ViewLongClickHandler handler, int position) {
		this.handler = handler;
		this.position = position;
	}

	@Override
	public void onLongClick(View v) {
		handler.onViewLongClick(position, v);
	}
}
