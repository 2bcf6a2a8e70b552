/*
 * Adapts Scaffold's menu-item click callback, giving the handler the stored position plus the
 * clicked id and returning its boolean answer.
 */
package com.telvodor.erp3.listeners;

import com.telvodor.erp3.ui.widget.Scaffold;

public final class MenuItemClickRelay implements Scaffold.OnMenuItemClickListener {
	public interface MenuItemClickHandler {
		boolean onMenuItemClick(int position, int id);
	}

	final MenuItemClickHandler handler;
	final int position;

	public MenuItemClickRelay(MenuItemClickHandler handler, int position) {
		this.handler = handler;
		this.position = position;
	}

	@Override
	public boolean onItemClick(int id) {
		return handler.onMenuItemClick(position, id);
	}
}
