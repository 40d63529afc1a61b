// Stand-in for the Google Maps SDK's Projection: web-mercator maths between map points and view pixels.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * A snapshot of one camera on a view of one size. The world is 256 dp wide at zoom 0 and doubles
 * with each zoom level; the camera target is at the view's centre and its bearing is up. Tilt is
 * not drawn.
 */
public final class Projection {
    private final int width, height;
    private final double worldSize, centerX, centerY, cos, sin;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.width = width;
        this.height = height;
        worldSize = 256 * density * Math.pow(2, camera.zoom);
        centerX = worldX(camera.target);
        centerY = worldY(camera.target);
        cos = Math.cos(Math.toRadians(camera.bearing));
        sin = Math.sin(Math.toRadians(camera.bearing));
    }

    private double worldX(LatLng point) {
        return (point.longitude + 180) / 360 * worldSize;
    }

    private double worldY(LatLng point) {
        double lat = Math.toRadians(Math.max(-85.05113, Math.min(85.05113, point.latitude)));
        return (0.5 - Math.log(Math.tan(Math.PI / 4 + lat / 2)) / (2 * Math.PI)) * worldSize;
    }

    public Point toScreenLocation(LatLng point) {
        double dx = worldX(point) - centerX, dy = worldY(point) - centerY;
        // the nearest copy of the world
        dx -= Math.rint(dx / worldSize) * worldSize;
        return new Point((int) Math.round(width / 2.0 + dx * cos + dy * sin),
                (int) Math.round(height / 2.0 - dx * sin + dy * cos));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = point.x - width / 2.0, y = point.y - height / 2.0;
        double wx = centerX + x * cos - y * sin, wy = centerY + x * sin + y * cos;
        double lat = Math.toDegrees(2 * Math.atan(Math.exp((0.5 - wy / worldSize) * 2 * Math.PI)) - Math.PI / 2);
        return new LatLng(lat, wx / worldSize * 360 - 180);
    }

    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(fromScreenLocation(new Point(0, height)), fromScreenLocation(new Point(width, height)),
                fromScreenLocation(new Point(0, 0)), fromScreenLocation(new Point(width, 0)));
    }
}
