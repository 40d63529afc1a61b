/*
 * Writes the observed integer into the score text, capping values above 999 at "999".
 */
package com.landarel;

import com.bravelin.ObservableValue;
import com.bravelin.value.ValueListener;

class ViewCountListener implements ValueListener {
    final LandaRel app;

    ViewCountListener(LandaRel app) {
        this.app = app;
    }

    @Override
    public void onValueChanged(ObservableValue observable) {
        // The null check comes first, so a null value shows "null" instead of failing on unboxing.
        if (observable.getValue() != null && (Integer) observable.getValue() > 999) {
            app.setTextIfChanged(app.scoreText, "999");
        } else {
            app.setTextIfChanged(app.scoreText, "" + observable.getValue());
        }
    }
}
