/*
 * Fades the dialog in once the popup's images have loaded: it makes the view visible, drops any
 * leftover animator listener and cancels the animation, then animates alpha to 1.
 */
package com.landarel.dialog;

import android.view.View;

import com.landarel.R;

class ShowCallback implements org.alderia.SuccessListener {
    
    final PopupQueue queue;

    ShowCallback(PopupQueue queue) {
        this.queue = queue;
    }

    @Override
    public void onSuccess(Object value) {
        this.queue.activity.findViewById(R.id.customDialog).setVisibility(View.VISIBLE);
        com.nineoldandroids.view.ViewPropertyAnimator.animate(queue.activity.findViewById(R.id.customDialog)).setListener(null).cancel();
        com.nineoldandroids.view.ViewPropertyAnimator.animate(queue.activity.findViewById(R.id.customDialog)).alpha(1.0f);
    }

}
