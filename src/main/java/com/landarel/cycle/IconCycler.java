/*
 * Holds a frame array, a delay and one display target (a map marker or an image view) for a frame
 * animation driven by a Scheduler. start posts the shared tickTask with no delay, and each tick
 * reposts itself. The loop therefore runs until stop removes the pending tick.
 */
package com.landarel.cycle;

import android.widget.ImageView;

import com.google.android.gms.maps.model.Marker;
import com.landarel.imaging.MarkerBitmap;

public class IconCycler
{
	final public Scheduler scheduler;
	
	protected MarkerBitmap[] frames;
	protected int delay;
	
	Marker markerTarget;
	ImageView imageTarget;
	
	/**
	 * This one task object is what the Scheduler posts and removes, so cancel finds it by
	 * identity.
	 */
	protected final Runnable tickTask = new CycleTask(this);
	
	protected IconCycler(Scheduler scheduler, MarkerBitmap[] frames, int delay) {
		this.scheduler = scheduler;
		this.frames = frames;
		this.delay = delay;
	}
	
	public void setFrames(MarkerBitmap[] frames, int delay) {
		this.frames = frames;
		this.delay = delay;
	}
	
	public IconCycler copy() {
		return new IconCycler(scheduler, frames, delay);
	}
	
	/**
	 * Setting one target clears the other, so a tick updates only one.
	 */
	public void setImageTarget(ImageView target) {
		imageTarget = target;
		markerTarget = null;
	}
	
	public void setMarkerTarget(Marker target) {
		markerTarget = target;
		imageTarget = null;
	}
	public void start() {
		scheduler.schedule(this, 0);
	}
	
	@Override
	public Object clone() {
		return this.copy();
	}
	
	public void stop() {
		scheduler.cancel(this);
	}
}
