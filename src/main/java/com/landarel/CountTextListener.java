/*
 * Mirrors an observed integer into the time text, capped for display.
 */
package com.landarel;

import com.bravelin.ObservableValue;
import com.bravelin.value.ValueListener;

class CountTextListener implements ValueListener {
    final LandaRel app;

    CountTextListener(LandaRel app) {
        this.app = app;
    }

    @Override
    public void onValueChanged(ObservableValue observable) {
        Integer value = (Integer) observable.getValue();
        // Null or -1 shows a dash, and anything above 999 shows 999, so 1500 displays as "999".
        if (value == null || value == -1) {
            app.setTextIfChanged(app.timeText, "-");
        } else if (value > 999) {
            app.setTextIfChanged(app.timeText, "999");
        } else {
            app.setTextIfChanged(app.timeText, "" + observable.getValue());
        }
    }
}
