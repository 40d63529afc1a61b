/*
 * Shows popups one at a time in the activity's shared dialog view and holds waiting ones in a
 * list, with high-priority entries at the front. enqueue, attach and setPaused each end in
 * showNext, which renders the head of the list when nothing is current. dismiss fades the view
 * out, and the fade's end listener calls showNext, so popups chain without the caller driving
 * them.
 */
package com.landarel.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.view.View;

import java.util.Iterator;
import java.util.LinkedList;

import com.landarel.R;
import com.landarel.imaging.ImageLoader;

public class PopupQueue {
    
    /**
     * Null until attach; showNext shows nothing while it is null.
     */
    Activity activity;
    private ImageLoader loader;
    private Popup currentPopup;
    private LinkedList queue;
    private boolean vibrated;
    private boolean paused;
    
    public PopupQueue() {
        super();
        this.activity = null;
        this.loader = null;
        this.currentPopup = null;
        this.queue = new LinkedList();
        this.vibrated = false;
        this.paused = false;
    }
    
    public synchronized void attach(ImageLoader loader, Activity activity) {
        // A new activity pushes the current popup back to the front and dismisses it, so it
        // renders again in the new activity's view.
        if(activity != this.activity) {
            this.activity = activity;
            this.loader = loader;
            if(this.currentPopup != null) {
                this.queue.addFirst(this.currentPopup);
                this.dismiss(this.currentPopup);
            }
            this.showNext();
        }
    }
    
    public void setPaused(boolean paused) {
        this.paused = paused;
        // The current popup goes back to the front of the list, so resuming shows it again.
        if(this.paused && this.currentPopup != null) {
            this.queue.addFirst(this.currentPopup);
            this.dismiss(this.currentPopup);
        }
        this.showNext();
    }
    
    public synchronized void clear() {
        this.queue.clear();
        this.currentPopup = null;
    }
    
    public synchronized void enqueue(Popup popup) {
        // HIGH example: with A showing and B waiting, enqueuing V dismisses A and leaves the list
        // as V, A, B.
        if (popup.getPriority() == Priority.HIGH) {
            if (this.currentPopup != null) {
                this.queue.addFirst(this.currentPopup);
                this.dismiss(this.currentPopup);
            }
            this.queue.addFirst(popup);
        } else {
            this.queue.addLast(popup);
        }
        this.showNext();
    }
    
    public synchronized void showMessage(String title, String message) {
        Popup dialog = new Popup();
        dialog.setTitle(title);
        dialog.setText2(message);
        // The button label is a fixed English string, not a string resource.
        dialog.setFirstButtonText("Close");
        dialog.setFirstButtonListener(new DismissPopupListener(this, dialog));
        this.enqueue(dialog);
    }
    
    public synchronized void removeByType(Class clazz) {
        Iterator it = this.queue.iterator();
        while(it.hasNext()) {
            if(clazz.isInstance(it.next())) {
                it.remove();
            }
        }
        if(this.currentPopup != null && clazz.isInstance(this.currentPopup)) {
            this.dismiss(this.currentPopup);
        }
    }
    
    final synchronized void showNext() {
    	// Scans only the waiting popups, so an alerting popup triggers the vibration while it sits
    	// in the list.
    	boolean alerting = false;
        Iterator it = this.queue.iterator();
        while(it.hasNext()) {
            Popup current = (Popup)it.next();
            alerting = current.isAlerting() ? true : alerting;
        }
        // Vibrate once until the queue has been emptied again
        // Before an activity is attached there is nothing to vibrate with; it happens at attach.
        if(alerting && !vibrated && this.activity != null) {
        	vibrated = true;
            ((Vibrator) this.activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
        }
        // Requires an activity, no pause, no current popup and at least one waiting popup.
        if(!paused && this.activity != null && this.currentPopup == null && this.queue.peek() != null) {
            this.currentPopup = (Popup)this.queue.poll();
            Popup shown = this.currentPopup;
            org.alderia.Promise promise = this.currentPopup.render(this.loader, this.activity);
            // Rendering may already have dismissed or replaced the popup
            if(this.currentPopup == shown) {
                // A null promise means there are no images to wait for; otherwise ShowCallback
                // fades the view in after every load succeeds.
                if (promise == null) {
                    this.activity.findViewById(R.id.customDialog).setVisibility(View.VISIBLE);
                    // The listener is cleared before cancel, so a fade-out left over from dismiss
                    // cannot end by hiding the view and calling showNext.
                    com.nineoldandroids.view.ViewPropertyAnimator.animate(activity.findViewById(R.id.customDialog)).setListener(null).cancel();
                    com.nineoldandroids.view.ViewPropertyAnimator.animate(activity.findViewById(R.id.customDialog)).alpha(1.0f);
                } else {
                    promise.done(new ShowCallback(this));
                }
            }
        }
        // Re-arms the vibration only after every popup has been shown and dismissed.
        if (this.currentPopup == null && this.queue.size() == 0) {
        	this.vibrated = false;
        } 
    }
    
    public synchronized Popup getCurrent() {
        return this.currentPopup;
    }
    
    public synchronized int count() {
        return this.queue.size();
    }
    
    public synchronized void dismiss(Popup dialog) {
        // A popup that is not current is left untouched, even when it is still waiting in the
        // list.
        if(dialog == this.currentPopup) {
            this.currentPopup.onHidden();
            this.currentPopup = null;
            com.nineoldandroids.view.ViewPropertyAnimator.animate(activity.findViewById(R.id.customDialog)).cancel();
            // When this fade ends, HideAnimatorListener hides the view and shows the next popup.
            com.nineoldandroids.view.ViewPropertyAnimator.animate(activity.findViewById(R.id.customDialog)).alpha(0.0f).setListener(new HideAnimatorListener(this));
        }
    }
    
    public synchronized boolean isBusy() {
        return this.currentPopup != null || this.queue.size() > 0;
    }

}
