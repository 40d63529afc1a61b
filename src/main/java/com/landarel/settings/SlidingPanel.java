/*
 * Shows a stack of list panels that slide within one container. A panel's list enters from the
 * right and pushes its parent out to the left; on close it slides out right while the parent
 * slides back. Subclasses supply the rows through buildItems and decide in refresh when to call
 * open. shown makes the entry animation run once per showing. closing is true from reload until
 * the panel is next shown. Promises that rows register in pendingCallbacks delay only the first
 * show.
 */
package com.landarel.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.landarel.LandaRel;
import com.landarel.R;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import org.alderia.Promise;

import java.util.ArrayList;

public abstract class SlidingPanel
{
	private boolean 
		shown = false,
		closing = false,
		skipAnimation = false;
	
	/**
	 * The row to restore, placed 150px below the list top. reload resets it to 0.
	 */
	private int scrollPosition = 0;
	
	protected final SlidingPanel parent;
	protected final LandaRel app;
	protected final ViewGroup container;
	private final LayoutInflater inflater;
	ListView listView;
	private PanelAdapter adapter;
	ArrayList pendingCallbacks = new ArrayList();
	
	public SlidingPanel(LandaRel app, SlidingPanel parent, ViewGroup container) {
		this.app = app;
		this.container = container;
		this.parent = parent;
		this.inflater = LayoutInflater.from(container.getContext());
	}
	
	public SlidingPanel getParent() {
		return parent;
	}
	
	/**
	 * Marks the panel closing, drops pending loads and the saved scroll, then lets the subclass
	 * decide how to refresh. onShown clears closing again.
	 */
	public void reload() {
		closing = true;
		pendingCallbacks.clear();
		scrollPosition = 0;
		refresh();
	}
	/**
	 * skipAnimation makes the next animateIn run with duration 0, and animateIn clears it.
	 */
	public void reloadInstant() {
		skipAnimation = true;
		reload();
	}
	
	/**
	 * A root panel only marks itself hidden and nothing animates. A child slides out right, which
	 * removes its list when done, while the parent slides back in.
	 */
	public void close() {
		shown = false;
		if(parent!=null)
		{
			animateOutRight();
			parent.animateIn();
		}
	}
	
	protected void setScrollPosition(int scrollTo) {
		scrollPosition = scrollTo;
	}
	
	public boolean isClosing() {
		return closing;
	}
	
	protected abstract ArrayList buildItems();
	
	/**
	 * The first open inflates the list transparent and 300dp right, then shows it after layout and
	 * any pending loads. Later opens swap the items and show the list at once.
	 */
	protected void open() {
		if(listView == null) {
			listView = (ListView)inflater.inflate(R.layout.settings_screen, container,false);
			ArrayList items = buildItems();
			adapter = new PanelAdapter(items);
			listView.setAdapter(adapter);
			// The listener runs after the list is laid out, so loads that rows register while
			// building their views are included in the wait.
			listView.getViewTreeObserver().addOnGlobalLayoutListener(new PanelLayoutListener(this));
			listView.setSelectionFromTop(scrollPosition, 150);
			
			ViewHelper.setAlpha(listView,0.0f);
			ViewHelper.setTranslationX(listView,app.dpToPx(300));
			container.addView(listView);
		} else {
			((PanelAdapter)listView.getAdapter()).setItems(buildItems());
			listView.setSelectionFromTop(scrollPosition, 150);
			onShown();
			pendingCallbacks.clear();
		}
	}
	
	protected void onShown() {
		closing = false;
		// shown stays true until close, so reopening a visible panel neither replays the slide nor
		// pushes the parent out again.
		if(!shown) {
			shown = true;
			if(parent!=null)
				parent.animateOutLeft();
			animateIn();
		}
	}
	
	protected void animateIn() {
		// A panel without a header moves the close box 50dp up and clears its handler. With a
		// header, the box slides back to 0 and opens the header when clicked.
		if(getHeader() == null) {
			View closeBox = app.findViewById(R.id.closebox);
			ViewPropertyAnimator.animate(closeBox).translationY(app.dpToPx(-50));
			closeBox.setOnClickListener(null);
		} else {
			View closeBox = app.findViewById(R.id.closebox);
			ViewPropertyAnimator.animate(closeBox).translationY(app.dpToPx(0));
			closeBox.setOnClickListener(new PanelOpenClickListener(this));
		}
		// Brought to front so the entering list draws over the parent sliding out.
		listView.bringToFront();
		
		int time = 200;
		if(skipAnimation) {
			skipAnimation = false;
			time = 0;
		}
		
		// Slides from the current offset to 0 at full opacity: from +300dp on a first open, or
		// from -300dp after the panel was pushed left.
		ViewPropertyAnimator.animate(listView)
		.setDuration(time)
		.alpha(1.0f)
		.translationX(app.dpToPx(0))
		.setDuration(time)
		.setListener(new PanelShowListener(this));
	}
	
	/**
	 * The list stays attached but hidden 300dp to the left, and PanelHideListener then refreshes
	 * its rows.
	 */
	protected void animateOutLeft()
	{
		ViewPropertyAnimator.animate(listView)
		.alpha(0.0f)
		.translationX(app.dpToPx(-300))
		.setListener(new PanelHideListener(this));
	}
	
	protected void animateOutRight()
	{
		ViewPropertyAnimator.animate(listView)
		.alpha(0.0f)
		.translationX(app.dpToPx(300))
		.setListener(new PanelCloseListener(this));
	}
	
	/**
	 * With listView null, the next open inflates again and takes the first-open path.
	 */
	protected void removeView() {
		container.removeView(listView);
		listView = null;
	}
	
	/**
	 * A change in any row makes the adapter's observers re-query every row.
	 */
	protected void onItemChanged(PanelItem item) {
		adapter.notifyObservers();
	}
	
	public void addCallback(Promise h) {
		pendingCallbacks.add(h);
	}
	
	protected abstract void refresh();
	
	protected HeaderPage getHeader() {
		return null;
	}
}
