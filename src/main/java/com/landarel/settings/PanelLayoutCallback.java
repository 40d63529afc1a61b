/*
 * Runs once the pending loads settle, whether they succeed or fail, and posts PanelLayoutTask so
 * onShown runs on the UI thread.
 */
package com.landarel.settings;

import org.alderia.AlwaysListener;

class PanelLayoutCallback implements AlwaysListener
{
	final PanelLayoutListener listener;

	PanelLayoutCallback(PanelLayoutListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onAlways(Object s, Object f) {
		listener.panel.app.runOnUiThread(new PanelLayoutTask(this));
	}
}
