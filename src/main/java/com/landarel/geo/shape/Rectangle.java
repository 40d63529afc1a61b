/*
 * Axis-aligned latitude/longitude box that orders its two corners so the min fields never exceed
 * the max fields, and serves as its own bounds.
 */
package com.landarel.geo.shape;

import com.landarel.geo2.GeoPoint;

public class Rectangle extends Region {
    double minLatitude, maxLatitude;
    double minLongitude, maxLongitude;

    public Rectangle(GeoPoint southWest,GeoPoint northEast) {
        // Either diagonal pair of corners works: (10,5) and (2,8) give latitudes 2..10 and
        // longitudes 5..8.
        minLatitude = Math.min(southWest.latitude,northEast.latitude);
        maxLatitude = Math.max(southWest.latitude,northEast.latitude);
        minLongitude = Math.min(southWest.longitude,northEast.longitude);
        maxLongitude = Math.max(southWest.longitude,northEast.longitude);
    }

    @Override
    public GeoPoint[] getPoints() {
        // Corners come in the order south-west, north-west, north-east, south-east, built fresh on
        // each call.
        return new GeoPoint[] {
            new GeoPoint(minLatitude,minLongitude),
            new GeoPoint(maxLatitude,minLongitude),
            new GeoPoint(maxLatitude,maxLongitude),
            new GeoPoint(minLatitude,maxLongitude)
        };
    }

    @Override
    public Rectangle getBounds() {
        return this;
    }

    public GeoPoint getCenter() {
        // Plain midpoint of each range, so latitudes 2..10 give 6.
        return new GeoPoint((minLatitude+maxLatitude)/2,(minLongitude+maxLongitude)/2);
    }
}
