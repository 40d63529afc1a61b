package com.landarel;

import com.bravelin.b;

class ViewCountListener implements b {
    final LandaRel app;

    ViewCountListener(LandaRel app) {
        this.app = app;
    }

    @Override
    public void a(com.a.a.a_2 observable) {
        // Values above 999 display as "999".
        if ((Integer) observable.b() > 999) {
            app.updateAnimatedText(app.scoreText, "999");
        } else {
            app.updateAnimatedText(app.scoreText, "" + observable.b());
        }
    }
}
