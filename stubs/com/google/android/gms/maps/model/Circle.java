// Stand-in for the Google Maps SDK's Circle: a disc of a radius in metres, drawn by the stand-in map view.
package com.google.android.gms.maps.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.google.android.gms.maps.Projection;

import java.util.List;

public final class Circle {
    /** Metres in one degree of latitude. */
    private static final double METRES_PER_DEGREE = 6371009 * Math.PI / 180;

    private final List<Circle> layer;
    private final Runnable redraw;
    private final double radius;
    private final float strokeWidth;
    private final int fillColor;
    private volatile LatLng center;

    /** Made by the map, which passes the list the circle is drawn from and how to redraw it. */
    public Circle(CircleOptions options, List<Circle> layer, Runnable redraw) {
        this.layer = layer;
        this.redraw = redraw;
        center = options.center;
        radius = options.radius;
        strokeWidth = options.strokeWidth;
        fillColor = options.fillColor;
    }

    public double getRadius() {
        return radius;
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        this.center = center;
        redraw.run();
    }

    public void remove() {
        layer.remove(this);
        redraw.run();
    }

    public void draw(Canvas canvas, Projection projection) {
        LatLng c = center;
        if (c == null) return;
        Point p = projection.toScreenLocation(c);
        Point edge = projection.toScreenLocation(new LatLng(c.latitude + radius / METRES_PER_DEGREE, c.longitude));
        float r = (float) Math.hypot(edge.x - p.x, edge.y - p.y);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(fillColor);
        canvas.drawCircle(p.x, p.y, r, paint);
        if (strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(0xff000000);
            canvas.drawCircle(p.x, p.y, r, paint);
        }
    }
}
