/*
 * Opens the shop panel on the UI thread after a list response has updated its cards.
 */
package com.landarel.settings;

class StoreRefreshTask implements Runnable
{
	final StoreLoadCallback callback;

	StoreRefreshTask(StoreLoadCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void run() {
		callback.menu.open();
	}
}
