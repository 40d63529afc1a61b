/*
 * Shows a freshly inflated panel list after its first layout. It unregisters itself at once, then
 * shows the panel immediately if no loads are pending, or after all of them settle.
 */
package com.landarel.settings;

import android.view.ViewTreeObserver;

import org.alderia.Promise;
import org.alderia.Promises;

class PanelLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final SlidingPanel panel;

	PanelLayoutListener(SlidingPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void onGlobalLayout() {
		panel.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		if(panel.pendingCallbacks.size() == 0)
			panel.onShown();
		else {
			Promises.allOf(
					(Promise[])panel.pendingCallbacks.toArray(new Promise[0]))
					.always(new PanelLayoutCallback(this));
			// The list is cleared after allOf has taken the array, so loads registered afterwards
			// are not waited for.
			panel.pendingCallbacks.clear();
		}
	}
}
