/*
 * Keeps an ordered list of MapItems with unique ids and gives them all one shared icon set.
 * initIcons builds a saturation-0 selected icon and three-frame pin animations for both states,
 * and setMap or addItem hands these to each item through attachMap. Every access to the list sits
 * in a method or block synchronized on this object. Removals go through removeItem, which
 * subclasses override. Items are found by marker, by id or by list index.
 */
package com.landarel.f.markers;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.landarel.R;
import com.landarel.cycle.IconCycler;
import com.landarel.cycle.Scheduler;
import com.landarel.imaging.BitmapBuilder;
import com.landarel.imaging.MarkerBitmap;

import java.util.Iterator;
import java.util.LinkedList;

public class MapItemList {
    /**
     * This is a raw list of MapItems in insertion order.
     */
    protected final LinkedList items = new LinkedList();
    protected MarkerBitmap selectedIcon;
    private IconCycler normalAnimator, selectedAnimator;
    private GoogleMap map = null;
    private MarkerBitmap normalIcon = null;

    /**
     * A linear scan that compares with equals. Every item must already have a marker, or
     * getMarker() returns null and the call throws. Returns null when no item matches.
     */
    public synchronized MapItem findByMarker(Marker marker) {
        for (Iterator it = items.iterator(); it.hasNext(); ) {
            MapItem item = (MapItem) it.next();
            if (item.getMarker().equals(marker)) return item;
        }
        return null;
    }

    /**
     * Before initIcons, items are given null icons and no marker is made until initIcons calls
     * setStyles.
     */
    public synchronized void setMap(GoogleMap map) {
        this.map = map;
        for (Iterator it = items.iterator(); it.hasNext(); ) {
            MapItem item = (MapItem) it.next();
            item.attachMap(this.map, normalIcon, normalAnimator, selectedIcon, selectedAnimator);
        }
    }

    /**
     * Overlay frames are 8% wider than the base icon and the result is truncated: a width of 50
     * gives 54, and 45 gives (int)48.6 = 48. Both animations are created with period 150.
     */
    public void initIcons(Scheduler scheduler, MarkerBitmap original) {
        normalIcon = original;
        selectedIcon = normalIcon.copyBuilder().setSaturation(0.0f).build();

        BitmapBuilder frames[] = new BitmapBuilder[] {
                normalIcon.copyBuilder().newBuilder().setResId(R.drawable.pin1overlay).setSize((int)(normalIcon.copyBuilder().getWidth()*1.08)).setOverlay(normalIcon.copyBuilder()),
                normalIcon.copyBuilder().newBuilder().setResId(R.drawable.pin2overlay).setSize((int)(normalIcon.copyBuilder().getWidth()*1.08)).setOverlay(normalIcon.copyBuilder()),
                normalIcon.copyBuilder().newBuilder().setResId(R.drawable.pin3overlay).setSize((int)(normalIcon.copyBuilder().getWidth()*1.08)).setOverlay(normalIcon.copyBuilder())
        };
        // The selected frames are sized from the normal icon's width, so both sets match.
        BitmapBuilder sframes[] = new BitmapBuilder[] {
                selectedIcon.copyBuilder().newBuilder().setResId(R.drawable.pin1overlay).setSize((int)(normalIcon.copyBuilder().getWidth()*1.08)).setOverlay(selectedIcon.copyBuilder()),
                selectedIcon.copyBuilder().newBuilder().setResId(R.drawable.pin2overlay).setSize((int)(normalIcon.copyBuilder().getWidth()*1.08)).setOverlay(selectedIcon.copyBuilder()),
                selectedIcon.copyBuilder().newBuilder().setResId(R.drawable.pin3overlay).setSize((int)(normalIcon.copyBuilder().getWidth()*1.08)).setOverlay(selectedIcon.copyBuilder())
        };
        normalAnimator = scheduler.create(BitmapBuilder.buildAll(frames),150);
        selectedAnimator = scheduler.create(BitmapBuilder.buildAll(sframes),150);

        // Restyling runs only once a map is set; until then the new icons wait for setMap.
        synchronized(this) {
            if (map != null) {
                for (MapItem item: (MapItem[])items.toArray(new MapItem[0])) {
                    item.setStyles(normalIcon, normalAnimator, selectedIcon, selectedAnimator);
                }
            }
        }
    }

    public synchronized void removeAll() {
        // This loop goes over a snapshot because removeItem removes entries from items, which
        // would break a live iterator.
        for (MapItem item: (MapItem[])items.toArray(new MapItem[0])) {
            removeItem(item);
        }
    }

    // bounds are given in microdegrees
    public synchronized void removeOutside(int latL, int lngL, int latH, int lngH) {
        MapItem items[] = (MapItem[])this.items.toArray(new MapItem[0]);
        for (MapItem item: items) {
            // The bounds are inclusive. Example: a latitude of 47.5 gives 47500000 and stays for
            // latL 47000000 and latH 48000000. Every item needs a marker here.
            if (    item.getMarker().getPosition().latitude*1000000 < latL ||
                    item.getMarker().getPosition().latitude*1000000 > latH ||
                    item.getMarker().getPosition().longitude*1000000 < lngL ||
                    item.getMarker().getPosition().longitude*1000000 > lngH) {
                removeItem(item);
            }
        }
    }

    /**
     * If the id is already present, the call does nothing, even for a different item object. The
     * position is set before attachMap because setStyles needs it to create the marker.
     */
    public synchronized void addItem(MapItem item, double lat, double lng) {
        for (Iterator it = items.iterator(); it.hasNext(); ) {
            MapItem existing = (MapItem) it.next();
            if (item.getId() == existing.getId()) return;
        }
        items.addLast(item);
        item.setPosition(lat, lng);
        if (map != null) item.attachMap(map, normalIcon, normalAnimator, selectedIcon, selectedAnimator);
    }

    /**
     * This removes every item with the id, though addItem keeps ids unique.
     */
    public synchronized void removeById(long id) {
        for (MapItem item: (MapItem[])this.items.toArray(new MapItem[0])) {
            if (item.getId() == id) {
                removeItem(item);
            }
        }
    }

    /**
     * The map objects are removed first, then the list entry.
     */
    protected synchronized void removeItem(MapItem item) {
        item.remove();
        items.remove(item);
    }

    public synchronized void setItemPosition(int index, double lat, double lng) {
        // The index is into the list, not an id; an index out of range throws
        // IndexOutOfBoundsException.
        MapItem item = (MapItem)items.get(index);
        item.setPosition(lat, lng);
    }

    /**
     * Like setItemPosition, this takes a list index, not an id.
     */
    public synchronized void setItemRadius(int index, double radius, int color, int moveThreshold) {
        MapItem item = (MapItem)items.get(index);
        item.setCircle(radius, color, moveThreshold);
    }

    public synchronized int size() {
        return items.size();
    }
}
