// Stand-in for the Google Maps SDK's Polygon: a filled outline with holes, drawn by the stand-in map view.
package com.google.android.gms.maps.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.google.android.gms.maps.Projection;

import java.util.List;

public final class Polygon {
    private final List<Polygon> layer;
    private final Runnable redraw;
    private final PolygonOptions options;

    /** Made by the map, which passes the list the polygon is drawn from and how to redraw it. */
    public Polygon(PolygonOptions options, List<Polygon> layer, Runnable redraw) {
        this.layer = layer;
        this.redraw = redraw;
        this.options = options;
    }

    public void remove() {
        layer.remove(this);
        redraw.run();
    }

    public void draw(Canvas canvas, Projection projection) {
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        addRing(path, options.points, projection);
        for (List<LatLng> hole : options.holes) addRing(path, hole, projection);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(options.fillColor);
        canvas.drawPath(path, paint);
        if (options.strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(options.strokeWidth);
            paint.setColor(0xff000000);
            canvas.drawPath(path, paint);
        }
    }

    private static void addRing(Path path, List<LatLng> ring, Projection projection) {
        for (int i = 0; i < ring.size(); i++) {
            Point p = projection.toScreenLocation(ring.get(i));
            if (i == 0) path.moveTo(p.x, p.y);
            else path.lineTo(p.x, p.y);
        }
        path.close();
    }
}
