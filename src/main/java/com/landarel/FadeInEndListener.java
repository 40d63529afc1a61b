package com.landarel;

import com.b.a.c;

class FadeInEndListener extends c {
    final FadeInRunnable parent;

    FadeInEndListener(FadeInRunnable parent) {
        this.parent = parent;
    }

    public void a(com.b.a.a_2 animator) {
        // Forces exactly 1.0 once the chain reports its end.
        com.b.c.a_2.a(parent.parent.app.infoFadeView, 1.0f);
    }
}
