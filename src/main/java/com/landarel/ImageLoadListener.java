/*
 * Keeps the badge icon in step with an observed zone: a null value clears the image, otherwise a
 * bitmap built from the zone's note text is loaded into it through the app's image loader.
 */
package com.landarel;

import com.bravelin.ObservableValue;
import com.bravelin.value.ValueListener;
import com.landarel.game.model.Zone;
import com.landarel.imaging.BitmapBuilder;

class ImageLoadListener implements ValueListener {
    final LandaRel app;

    ImageLoadListener(LandaRel app) {
        this.app = app;
    }

    @Override
    public void onValueChanged(ObservableValue observable) {
        if (observable.getValue() == null) {
            app.badgeIcon.setImageBitmap(null);
        } else {
            Zone zone = (Zone)observable.getValue();
            new BitmapBuilder(app.imageLoader)
                    .setText(zone.note)
                    .loadInto(app.badgeIcon);
        }
    }
}
