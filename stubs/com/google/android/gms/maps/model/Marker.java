// Stand-in for the Google Maps SDK's Marker: an icon on the map, drawn by the stand-in map view.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;

import com.google.android.gms.maps.Projection;

import java.util.List;

public final class Marker {
    private final List<Marker> layer;
    private final Runnable redraw;
    private final float anchorU, anchorV;
    private volatile LatLng position;
    private volatile BitmapDescriptor icon;

    /** Made by the map, which passes the list the marker is drawn from and how to redraw it. */
    public Marker(MarkerOptions options, List<Marker> layer, Runnable redraw) {
        this.layer = layer;
        this.redraw = redraw;
        position = options.position;
        icon = options.icon;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        redraw.run();
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        redraw.run();
    }

    /** The stand-in map draws no info windows. */
    public void showInfoWindow() {
    }

    public void remove() {
        layer.remove(this);
        redraw.run();
    }

    /** Draws the icon at the marker's point, anchored as set. */
    public void draw(Canvas canvas, Projection projection) {
        Bitmap bitmap = icon == null ? null : icon.bitmap;
        if (bitmap == null || position == null) return;
        Point p = projection.toScreenLocation(position);
        canvas.drawBitmap(bitmap, p.x - anchorU * bitmap.getWidth(), p.y - anchorV * bitmap.getHeight(), null);
    }

    /** True when the screen point (x, y) falls on the icon. */
    public boolean contains(Projection projection, float x, float y) {
        Bitmap bitmap = icon == null ? null : icon.bitmap;
        if (bitmap == null || position == null) return false;
        Point p = projection.toScreenLocation(position);
        float left = p.x - anchorU * bitmap.getWidth(), top = p.y - anchorV * bitmap.getHeight();
        return x >= left && x < left + bitmap.getWidth() && y >= top && y < top + bitmap.getHeight();
    }
}
