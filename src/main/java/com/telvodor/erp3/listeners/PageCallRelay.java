/*
 * Converts Scaffold's page lifecycle onCall notification into a handler call identified by the
 * position stored at construction.
 */
package com.telvodor.erp3.listeners;

import com.telvodor.erp3.ui.widget.Scaffold;

public final class PageCallRelay implements Scaffold.PageLifecycleListener {
	public interface PageCallHandler {
		void onPageCall(int position);
	}

	final PageCallHandler handler;
	final int position;

	public PageCallRelay(PageCallHandler handler, int position) {
		this.handler = handler;
		this.position = position;
	}

	@Override
	public void onCall() {
		handler.onPageCall(position);
	}
}
