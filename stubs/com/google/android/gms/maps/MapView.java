// Stand-in for the Google Maps SDK's map view: draws the map's shapes plainly and hands taps to the map.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;

class MapView extends View {
    private final GoogleMap map;
    private final int touchSlop;
    private float downX, downY;

    MapView(Context context, GoogleMap map) {
        super(context);
        this.map = map;
        map.view = this;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(map.mapType == GoogleMap.MAP_TYPE_SATELLITE ? 0xffc8d8b8 : 0xfff2efe9);
        Projection projection = map.getProjection();
        for (Polygon polygon : map.polygons) polygon.draw(canvas, projection);
        for (Circle circle : map.circles) circle.draw(canvas, projection);
        for (Marker marker : map.markers) marker.draw(canvas, projection);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && Math.hypot(event.getX() - downX, event.getY() - downY) <= touchSlop) {
            map.onTap(event.getX(), event.getY());
        }
        // Every event is taken, yet drags and pinches do nothing here, unlike the real map's pan
        // and zoom gestures.
        return true;
    }
}
