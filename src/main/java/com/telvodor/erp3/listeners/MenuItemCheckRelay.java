/*
 * Adapts Scaffold's menu-item check callback to a handler that also receives the position stored
 * at construction.
 */
package com.telvodor.erp3.listeners;

import android.view.MenuItem;

import com.telvodor.erp3.ui.widget.Scaffold;

public final class MenuItemCheckRelay implements Scaffold.OnMenuItemCheckListener {
	public interface MenuItemCheckHandler {
		boolean onMenuItemCheck(int position, MenuItem menuItem);
	}

	final MenuItemCheckHandler handler;
	final int position;

	public MenuItemCheckRelay(MenuItemCheckHandler handler, int position) {
		this.handler = handler;
		this.position = position;
	}

	@Override
	public boolean onItemCheck(MenuItem menuItem) {
		// Whatever boolean the handler returns is what Scaffold receives.
		return handler.onMenuItemCheck(position, menuItem);
	}
}
