package com.landarel;

import com.bravelin.b;
import com.landarel.game.model.Zone;
import com.landarel.imaging.BitmapBuilder;

class ImageLoadListener implements b {
    final LandaRel app;

    ImageLoadListener(LandaRel app) {
        this.app = app;
    }

    @Override
    public void a(com.a.a.a_2 observable) {
        // Null clears the button image; otherwise the image is built from the zone's note text.
        if (observable.b() == null) {
            app.toggleButton.setImageBitmap(null);
        } else {
            Zone category = (Zone)observable.b();
            new BitmapBuilder(app.imageLoader)
                    .setText(category.note)
                    .loadInto(app.toggleButton);
        }
    }
}
