/*
 * Adapts ViewPagerRoute's current-position callback: the reported page index reaches the handler
 * as its second argument, after the relay's fixed position.
 */
package com.telvodor.erp3.listeners;

import com.telvodor.erp3.ui.widget.ViewPagerRoute;

public final class PagerPositionRelay implements ViewPagerRoute.PagerCallBack {
	public interface PagerPositionHandler {
		void onPageChanged(int position, int i);
	}

	final PagerPositionHandler handler;
	final int position;

	public PagerPositionRelay(PagerPositionHandler handler, int position) {
		this.handler = handler;
		this.position = position;
	}

	@Override
	public void getCurrentPosition(int i) {
		handler.onPageChanged(position, i);
	}
}
