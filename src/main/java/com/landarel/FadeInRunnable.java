package com.landarel;

import android.os.Build;

import com.b.c.c;

class FadeInRunnable implements Runnable {
    final UiThreadCallback parent;

    FadeInRunnable(UiThreadCallback parent) {
        this.parent = parent;
    }

    public void run() {
        // Below API 16 the value is set straight to 1.0 without using the c chain.
        if (Build.VERSION.SDK_INT < 16) {
            com.b.c.a_2.a(parent.app.infoFadeView, 1.0f);
        } else {
            c.a(parent.app.infoFadeView)
                    .a(200)
                    .e(1)
                    .a(new FadeInEndListener(this));
        }
    }
}
