package com.landarel;

import com.bravelin.b;

class CountTextListener implements b {
    final LandaRel app;

    CountTextListener(LandaRel app) {
        this.app = app;
    }

    @Override
    public void a(com.a.a.a_2 observable) {
        Integer value = (Integer) observable.b();
        // Null or -1 displays "-"; values above 999 display as "999".
        if (value == null || value == -1) {
            app.updateAnimatedText(app.timeText, "-");
        } else if (value > 999) {
            app.updateAnimatedText(app.timeText, "999");
        } else {
            app.updateAnimatedText(app.timeText, "" + observable.b());
        }
    }
}
