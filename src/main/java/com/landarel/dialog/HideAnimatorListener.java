/*
 * Runs when the fade-out animation ends: it hides the shared dialog view and then asks the queue
 * to show the next waiting popup.
 */
package com.landarel.dialog;

import android.view.View;

import com.landarel.R;

class HideAnimatorListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    
    final PopupQueue queue;

    HideAnimatorListener(PopupQueue queue) {
        this.queue = queue;
    }
    
    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        this.queue.activity.findViewById(R.id.customDialog).setVisibility(View.GONE);
        this.queue.showNext();
    }

}
