/*
 * A map item that adds nothing to MapItem beyond its constructor.
 */
package com.landarel.f.markers;

public class FlatMapItem  extends MapItem {
    public FlatMapItem(long id) {
        super(id);
    }
}
