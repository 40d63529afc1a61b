/*
 * Computes the point reached by travelling a distance in meters along an initial bearing in
 * degrees from a start point on a spherical Earth of mean radius R, using the great-circle
 * destination formulas.
 */
package com.landarel.geo;

import com.google.android.gms.maps.model.LatLng;

public class GeoUtils {
  
  public static LatLng destination(LatLng from, double distance, double bearing) {
    
    final double R = 6371009; // mean Earth radius in meters
    
    // Arc angle in radians; for example, a distance of 6371009 m gives exactly one radian.
    double angularDistance = distance / R;
    
    double bearingRad = Math.toRadians(bearing);
    double fromLatRad = Math.toRadians(from.latitude);
    double fromLngRad = Math.toRadians(from.longitude);
    
    double cosAngularDistance = Math.cos(angularDistance);
    double sinAngularDistance = Math.sin(angularDistance);
    double sinFromLat = Math.sin(fromLatRad);
    double cosFromLat = Math.cos(fromLatRad);
    
    // From the equator with bearing 0, this reduces to sin(d), so latitude rises by exactly the
    // angular distance d.
    double sinDestLat = (cosAngularDistance * sinFromLat) + (sinAngularDistance * cosFromLat * Math.cos(bearingRad));
    double destLatRad = Math.asin(sinDestLat);
    
    
    double destLngRad = fromLngRad +
       Math.atan2(sinAngularDistance * cosFromLat * Math.sin(bearingRad),
              cosAngularDistance - sinFromLat * sinDestLat);
    
    double destLat = Math.toDegrees(destLatRad);
    double destLng = Math.toDegrees(destLngRad);
    
    return new LatLng(destLat, destLng);
  }
  
}
