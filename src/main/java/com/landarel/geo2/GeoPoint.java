/*
 * Immutable latitude/longitude pair in degrees, with conversions to and from integer microdegrees.
 */
package com.landarel.geo2;

public class GeoPoint {
    public final double latitude,longitude;

    /**
     * Calling with int arguments picks the microdegree constructor instead, so new GeoPoint(45, 7)
     * means 0.000045 and 0.000007.
     */
    public GeoPoint(double latitude,double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    // Coordinates given in microdegrees.
    public GeoPoint(int latitudeE6, int longitudeE6) {
        this.latitude = latitudeE6/1e6;
        this.longitude = longitudeE6/1e6;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getLatitudeE6() {
        // The cast truncates toward zero, so 1.9999999 degrees becomes 1999999, not 2000000.
        return (int)(latitude*1e6);
    }

    public int getLongitudeE6() {
        return (int)(longitude*1e6);
    }
}
