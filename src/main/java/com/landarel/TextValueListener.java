/*
 * Writes the observed value as text into the coin text view, with no capping; a null value shows
 * as "null".
 */
package com.landarel;

import com.bravelin.ObservableValue;
import com.bravelin.value.ValueListener;

class TextValueListener implements ValueListener {
    final LandaRel app;

    TextValueListener(LandaRel app) {
        this.app = app;
    }

    @Override
    public void onValueChanged(ObservableValue observable) {
        app.setTextIfChanged(app.coinText, "" + observable.getValue());
    }
}
