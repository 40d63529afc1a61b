/*
 * Base class for a panel row. It stores the view type its adapter assigns and forwards change
 * notices and image-load promises to the owning panel.
 */
package com.landarel.settings;

import android.view.View;
import android.view.ViewGroup;

import org.alderia.Promise;

public abstract class PanelItem
{
	private int viewType;
	private final SlidingPanel panel;
	
	public PanelItem(SlidingPanel panel) {
		this.panel = panel;
	}
	
	public void refresh() {
		
	}
	
	public void notifyChanged() {
		panel.onItemChanged(this);
	};
	
	/**
	 * Adds the promise to the panel's pending list so the panel's first show waits for it, and
	 * returns the same promise for chaining.
	 */
	public Promise addCallback(Promise h) {
		panel.addCallback(h);
		return h;
	}
	
	public abstract int getLayoutId();
	
	public void setViewType(int type) {
		viewType = type;
	}
	
	public int getViewType() {
		return viewType;
	}
	
	public abstract View getView(View convertView, ViewGroup parent);
}
