/*
 * Adapts RouteUtils' scan callback, passing each scanned string to the handler's onRouteChanged
 * together with the position fixed at construction.
 */
package com.telvodor.erp3.listeners;

import com.telvodor.erp3.utils.RouteUtils;

public final class StringRelay implements RouteUtils.ScanListener {
	public interface StringHandler {
		void onRouteChanged(int position, String code);
	}

	final StringHandler handler;
	final int position;

	public StringRelay(StringHandler handler, int position) {
		this.handler = handler;
		this.position = position;
	}

	@Override
	public void onScan(String s) {
		handler.onRouteChanged(position, s);
	}
}
