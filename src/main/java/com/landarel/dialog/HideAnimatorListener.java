package com.landarel.dialog;

import android.view.View;

import com.landarel.R;

/**
 * Registered by PopupQueue.dismiss. It hides the shared dialog view, then shows the next queued
 * popup.
 */
class HideAnimatorListener extends com.b.a.c {
    
    final PopupQueue queue;

    HideAnimatorListener(PopupQueue queue) {
        this.queue = queue;
    }
    
    @Override
    public void a(com.b.a.a_2 animation) {
        this.queue.activity.findViewById(R.id.customDialog).setVisibility(View.GONE);
        // This is what advances the queue after a dismiss.
        this.queue.showNext();
    }

}
