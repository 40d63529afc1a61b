/*
 * Stores a polygon's vertices and computes their axis-aligned bounding box once, at construction.
 * getPoints returns the stored array and getBounds returns the cached box.
 */
package com.landarel.geo.shape;

import com.landarel.geo2.GeoPoint;

public class Polygon extends Region {
    private GeoPoint[] points;
    private Rectangle bounds;

    public Polygon(GeoPoint[] points) {
        updatePoints(points);
    }

    private void updatePoints(GeoPoint[] points) {
        this.points = points;
        // Each sentinel lies outside any valid coordinate, so the first point replaces it. With an
        // empty array the loop never runs, and Rectangle's min/max ordering turns the sentinels
        // into a box from -999 to 999 on both axes.
        double minLat = 999,maxLat = -999;
        double minLong = 999,maxLong = -999;
        for(GeoPoint point : points) {
            minLat = Math.min(minLat,point.latitude);
            maxLat = Math.max(maxLat,point.latitude);
            minLong = Math.min(minLong,point.longitude);
            maxLong = Math.max(maxLong,point.longitude);
        }
        this.bounds = new Rectangle(new GeoPoint(minLat,minLong),new GeoPoint(maxLat,maxLong));
    }

    @Override
    public GeoPoint[] getPoints() {
        return points;
    }

    @Override
    public Rectangle getBounds() {
        return bounds;
    }
}
