/*
 * Forwards a click on one thumbnail view to the owning list's listener, which is read at click
 * time, and passes the item that the thumbnail stands for.
 */
package com.landarel.f.markers;

import android.view.View;

class ThumbnailClickListener implements View.OnClickListener {
    ThumbnailClickListener(ThumbnailMapItemList owner, MapItem item) {
        this.owner = owner;
        this.item = item;
    }

    final ThumbnailMapItemList owner;
    final MapItem item;

    @Override
    public void onClick(View v) {
        owner.listener.onItemClick(item);
    }
}
