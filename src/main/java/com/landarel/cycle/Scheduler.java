/*
 * Creates IconCyclers bound to itself and posts or removes their tick tasks on one Handler, so
 * ticks run on the looper thread that created this Scheduler.
 */
package com.landarel.cycle;

import android.os.Handler;

import com.landarel.imaging.MarkerBitmap;

public class Scheduler
{
	private final Handler handler = new Handler();
	public IconCycler create(MarkerBitmap[] frames, int delayMs) {
		return new IconCycler(this, frames, delayMs);
	}
	
	protected void schedule(IconCycler cycler, int delay) {
		handler.postDelayed(cycler.tickTask, delay);
	}
	protected void cancel(IconCycler cycler) {
		handler.removeCallbacks(cycler.tickTask);
	}
}
