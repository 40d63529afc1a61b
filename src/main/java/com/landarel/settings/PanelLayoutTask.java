/*
 * Shows the panel on the UI thread once its pending loads have settled.
 */
package com.landarel.settings;

class PanelLayoutTask implements Runnable
{
	final PanelLayoutCallback callback;

	PanelLayoutTask(PanelLayoutCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void run() {
		callback.listener.panel.onShown();
	}
}
