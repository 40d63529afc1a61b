/*
 * Advances an IconCycler one frame on each run, shows that frame on the current marker or image
 * view, and then reposts itself through the cycler's scheduler after the cycler's delay.
 */
package com.landarel.cycle;

import com.landarel.imaging.MarkerBitmap;

class CycleTask implements Runnable
{
	private int frameIndex;	
	final IconCycler cycler;
	
	CycleTask(IconCycler cycler){
		this.cycler = cycler;
		this.frameIndex = 0;
	}
	@Override
	public void run() {
		// The index wraps to zero after the last frame. With 3 frames it goes 1, 2, 0, so the
		// first tick shows frame 1.
		frameIndex = ++frameIndex % cycler.frames.length;
		
		MarkerBitmap mb = cycler.frames[frameIndex];
		
		if(cycler.markerTarget != null) {
			cycler.markerTarget.setIcon(mb.getDescriptor());
		} else if (cycler.imageTarget != null) {
			cycler.imageTarget.setImageBitmap(mb.getBitmap());
		}
		cycler.scheduler.schedule(cycler, cycler.delay);
		
	}
}
