/*
 * Callback that receives the clicked MapItem; thumbnail clicks report through it.
 */
package com.landarel.f.markers;

public interface ItemClickListener {
    void onItemClick(MapItem item);
}
