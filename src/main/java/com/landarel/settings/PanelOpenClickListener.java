/*
 * Handles clicks on the close box by passing the panel's header page to app.pushPanel.
 */
package com.landarel.settings;

import android.view.View;

class PanelOpenClickListener implements View.OnClickListener {
	final SlidingPanel panel;

	PanelOpenClickListener(SlidingPanel panel) {
		this.panel = panel;
	}
	@Override
	public void onClick(View v) {
		panel.app.pushPanel(panel.getHeader());
	}
}
