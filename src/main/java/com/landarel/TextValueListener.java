package com.landarel;

import com.bravelin.b;

class TextValueListener implements b {
    final LandaRel app;

    TextValueListener(LandaRel app) {
        this.app = app;
    }

    @Override
    public void a(com.a.a.a_2 observable) {
        // Shown uncapped, unlike the other counters; null displays as "null".
        app.updateAnimatedText(app.coinText, "" + observable.b());
    }
}
