package com.landarel.dialog;

import android.view.View;

import com.landarel.R;

/**
 * Shows the dialog once its image loading finishes. This is the same sequence showNext uses for
 * popups without images.
 */
class ShowCallback implements org.a.a.k {
    
    final PopupQueue queue;

    ShowCallback(PopupQueue queue) {
        this.queue = queue;
    }

    @Override
    public void a(Object value) {
        // Reads queue.activity at callback time, which is the activity attached at that moment.
        this.queue.activity.findViewById(R.id.customDialog).setVisibility(View.VISIBLE);
        com.b.c.c.a(queue.activity.findViewById(R.id.customDialog)).a((com.b.a.b)null).a();
        com.b.c.c.a(queue.activity.findViewById(R.id.customDialog)).e(1.0f);
    }

}
