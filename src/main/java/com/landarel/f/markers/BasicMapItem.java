/*
 * A map item that adds nothing to MapItem beyond its constructor.
 */
package com.landarel.f.markers;

public class BasicMapItem  extends MapItem {
    public BasicMapItem(long id) {
        super(id);
    }
}
