/*
 * Abstract shape that exposes its vertices and an enclosing Rectangle.
 */
package com.landarel.geo.shape;

import com.landarel.geo2.GeoPoint;

public abstract class Region {
    public abstract GeoPoint[] getPoints();

    public abstract Rectangle getBounds();
}
