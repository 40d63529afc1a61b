/*
 * Extends the item list with a grid of thumbnails that stand for items flagged not visible. Hiding
 * an item adds a 35 dp image view to the adapter, and showing or removing it takes the view out
 * again. The grid is resized to fit the count, and clicks on it go to the ItemClickListener. While
 * at least one thumbnail exists, the static handler runs AlphaPulseRunnable to blink the grid.
 */
package com.landarel.f.markers;

import android.os.Handler;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;

import com.landarel.LandaRel;

import java.util.Iterator;

public class ThumbnailMapItemList extends MapItemList {
    private ThumbnailAdapter adapter = new ThumbnailAdapter();
    /**
     * This is created with the Looper of the thread that loads the class and is shared by all
     * instances, so the pulse runs on that thread.
     */
    static Handler pulseHandler = new Handler();
    Runnable pulse = new AlphaPulseRunnable(this);
    GridView grid = null;
    ItemClickListener listener = null;
    private LandaRel app;

    /**
     * Swapping grids clears the old grid's adapter. Thumbnails are built for hidden items that
     * lack one, and passing null only detaches the old grid.
     */
    public synchronized void attachGrid(LandaRel app, GridView grid) {
        this.app = app;
        if (this.grid != null) this.grid.setAdapter(null);
        this.grid = grid;
        if (this.grid != null) {
            this.grid.setAdapter(adapter);
            for (Iterator it = items.iterator(); it.hasNext(); ) {
                MapItem item = (MapItem) it.next();
                if (!item.visible) showThumbnail(item);
            }
        }
    }

    @Override
    protected synchronized void removeItem(MapItem item) {
        // A hidden item drops its thumbnail first, so the adapter keeps no view for an item that
        // is gone.
        if (!item.isVisible()) hideThumbnail(item);
        super.removeItem(item);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public synchronized void setItemVisible(long id, boolean visible) {
        for (Iterator it = items.iterator(); it.hasNext(); ) {
            MapItem item = (MapItem) it.next();
            if (item.getId() == id) {
                boolean wasVisible = item.isVisible();
                item.setVisible(visible);
                // Only a real change adds or removes a thumbnail, so repeating a call does
                // nothing.
                if (visible != wasVisible) {
                    if (visible) {
                        hideThumbnail(item);
                    } else {
                        showThumbnail(item);
                    }
                }
            }
        }
    }

    public synchronized void setItemSelected(long id, boolean selected) {
        for (Iterator it = items.iterator(); it.hasNext(); ) {
            MapItem item = (MapItem) it.next();
            if (item.getId() == id) {
                item.setSelected(selected);
            }
        }
    }

    private void showThumbnail(MapItem item) {
        ImageView thumbnail = null;
        // An item that already has a thumbnail gets no second one. Without a grid, the item's
        // thumbnail is set to null and nothing is added, so attachGrid builds it later.
        if (item.getThumbnail() == null) {
            if (grid != null) {
                thumbnail = new ImageView(grid.getContext());
                thumbnail.setImageBitmap(item.normalIcon.getBitmap());
                thumbnail.setLayoutParams(new AbsListView.LayoutParams(app.dpToPx(35), app.dpToPx(35)));
                thumbnail.setOnClickListener(new ThumbnailClickListener(this, item));
            }
            item.setThumbnail(thumbnail);
            if (thumbnail != null) {
                adapter.add(thumbnail);
                // Up to three thumbnails share one row at 40 dp each, so two give 80 x 40 dp. From
                // four on, the grid is fixed at 3 columns and 115 x 75 dp.
                if (adapter.getCount() > 3) {
                    grid.getLayoutParams().height = app.dpToPx(75);
                    grid.getLayoutParams().width = app.dpToPx(115);
                    grid.setNumColumns(3);
                } else {
                    grid.getLayoutParams().height = app.dpToPx(40);
                    grid.getLayoutParams().width = app.dpToPx(adapter.getCount() * 40);
                    grid.setNumColumns(adapter.getCount());
                }
                // The pulse starts only with the first thumbnail, and posting at the front of the
                // queue makes its first toggle run before pending messages.
                if (adapter.getCount() == 1) pulseHandler.postAtFrontOfQueue(pulse);
            }
        }
    }

    private void hideThumbnail(MapItem item) {
        adapter.remove(item.getThumbnail());
        item.setThumbnail(null);
        // Removing the pending pulse with the last thumbnail ends its self-reposting loop.
        if (adapter.getCount() == 0) pulseHandler.removeCallbacks(pulse);
    }
}
