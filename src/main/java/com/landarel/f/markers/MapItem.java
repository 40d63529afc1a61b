/*
 * Wraps one map entity: a Google Maps marker, an optional filled circle around it and an optional
 * thumbnail view, all kept in step with its position, selection and info-window state. attachMap
 * supplies the map and hands the icons to setStyles, which creates the marker once there is a
 * position, so MapItemList sets the position first. setPosition moves the marker and the circle.
 * The item keeps its own animators from the ones passed in, and they run only while the info
 * window is shown: showInfo and hideInfo start and stop them, and setSelected switches between
 * them.
 */
package com.landarel.f.markers;

import android.location.Location;
import android.widget.ImageView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.landarel.cycle.IconCycler;
import com.landarel.imaging.MarkerBitmap;

public class MapItem {
    protected MarkerBitmap normalIcon, selectedIcon;
    protected boolean selected = false, visible = true, infoWindowShown = false;

    /**
     * These hold what copy() returned for the animators passed to setStyles; the normal one also
     * drives the thumbnail, and the selected one may be null.
     */
    private IconCycler normalAnimator, selectedAnimator;
    private LatLng position;
    private long id;
    /**
     * This is the distance in metres that the item must move from the circle's centre before the
     * circle follows.
     */
    private int moveThreshold = 0;

    /**
     * A radius of 0 means no circle, since circles are drawn only for a radius above 0.
     */
    private double radius = 0.0;
    private int fillColor = 0x00000000;
    private Circle circle = null;
    private Marker marker = null;
    private ImageView thumbnail = null;
    private GoogleMap map;

    public MapItem(long id) {
        this.id = id;
    }

    public void attachMap(GoogleMap map, MarkerBitmap normalIcon, IconCycler normalAnimator, MarkerBitmap selectedIcon, IconCycler selectedAnimator) {
        this.map = map;
        this.setStyles(normalIcon, normalAnimator, selectedIcon, selectedAnimator);
    }

    /**
     * A second call while the window is shown does nothing. The call needs a created marker and a
     * non-null animator for the current selection state.
     */
    public void showInfo() {
        if (!this.infoWindowShown) {
            marker.showInfoWindow();
            if (selected) {
                selectedAnimator.start();
            } else {
                normalAnimator.start();
            }
            this.infoWindowShown = true;
        }
    }

    /**
     * The still icon for the current selection goes back on the marker, and the plain normal
     * bitmap on the thumbnail, because the animators may have left a frame on them.
     */
    public void hideInfo() {
        if (this.infoWindowShown) {
            if (selected) marker.setIcon(selectedIcon.getDescriptor());
            else marker.setIcon(normalIcon.getDescriptor());
            if (selectedAnimator != null) selectedAnimator.stop();
            normalAnimator.stop();
            this.infoWindowShown = false;
            if (this.thumbnail != null) this.thumbnail.setImageBitmap(normalIcon.getBitmap());
        }
    }

    public ImageView getThumbnail() {
        return this.thumbnail;
    }

    /**
     * Passing null clears the view. The current normal animator is pointed at the new view at
     * once, and setStyles repeats this for later animators.
     */
    public void setThumbnail(ImageView iv) {
        this.thumbnail = iv;
        if (normalAnimator != null) normalAnimator.setImageTarget(this.thumbnail);
    }

    public void setStyles(MarkerBitmap normalIcon, IconCycler normalAnimator, MarkerBitmap selectedIcon, IconCycler selectedAnimator) {
        // Targets are set on these copies below, never on the animators passed in.
        if (normalAnimator != null) normalAnimator = normalAnimator.copy();
        if (selectedAnimator != null) selectedAnimator = selectedAnimator.copy();
        // The copies replace the current animators, which stop here; a running one is restarted below.
        if (this.normalAnimator != null) this.normalAnimator.stop();
        if (this.selectedAnimator != null) this.selectedAnimator.stop();
        this.normalIcon = normalIcon;
        this.normalAnimator = normalAnimator;
        this.selectedIcon = selectedIcon;
        this.selectedAnimator = selectedAnimator;

        // The marker is created at most once; later calls swap its icon and give the new animators
        // their targets. This needs a non-null position and a non-null normal animator.
        if (map != null && marker == null && normalIcon != null) {
            marker = map.addMarker(new MarkerOptions().icon(normalIcon.getDescriptor()).position(position).anchor(0.5f, 0.5f));
        }

        if (marker != null) {
            this.normalAnimator.setMarkerTarget(marker);
            if (this.selectedAnimator != null) this.selectedAnimator.setMarkerTarget(marker);
            if (this.thumbnail != null) this.normalAnimator.setImageTarget(this.thumbnail);
            // This puts back the icon for the current selection and replaces any frame that the
            // stopped animators left.
            if (selected) marker.setIcon(selectedIcon.getDescriptor());
            else marker.setIcon(normalIcon.getDescriptor());
            if (infoWindowShown) (selected ? this.selectedAnimator : this.normalAnimator).start();
        }

        // A circle is drawn here only if there is none yet; it needs a position, so setPosition
        // must have run.
        if (circle == null && radius > 0 && map != null) {
            circle = map.addCircle(new CircleOptions().center(position).radius(radius).strokeWidth(0).fillColor(this.fillColor));
        }
    }

    /**
     * When the radius is the same, the existing circle is kept and a new colour is only stored for
     * a later circle. Otherwise the old circle is removed and a new one is drawn when the radius
     * is above 0 and a map is set. Without a position the values are only stored.
     */
    public void setCircle(double radius, int color, int moveThreshold) {
        this.moveThreshold = moveThreshold;
        this.radius = radius;
        this.fillColor = color;

        if (position != null) {
            if (circle != null) {
                if (circle.getRadius() == radius) return;
                circle.remove();
                circle = null;
            }
            if (radius > 0 && map != null) {
                circle = map.addCircle(new CircleOptions().center(position).radius(radius).strokeWidth(0).fillColor(this.fillColor));
            }
        }
    }

    public Marker getMarker() {
        return marker;
    }

    public void setPosition(double lat, double lng) {
        this.position = new LatLng(lat, lng);
        if (marker != null) marker.setPosition(position);
        // The first position after setCircle draws the circle when the radius is above 0 and a map
        // is attached.
        if (circle == null) {
            if (radius > 0 && map != null) {
                circle = map.addCircle(new CircleOptions().center(position).radius(radius).strokeWidth(0).fillColor(this.fillColor));
            }
        } else {
            // only move the circle once the item has drifted beyond the threshold
            float dist[] = new float[1];
            Location.distanceBetween(circle.getCenter().latitude, circle.getCenter().longitude, lat, lng, dist);
            // Example: with moveThreshold 50, a point 30 m from the centre leaves the circle in
            // place, and one 60 m away recentres it. Distance is measured from the circle's
            // centre, not from the last position, so small steps add up.
            if (dist[0] > moveThreshold) circle.setCenter(position);
        }
    }

    /**
     * This only stores the flag and does not hide the marker; ThumbnailMapItemList shows a
     * thumbnail for items flagged invisible.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return this.visible;
    }

    /**
     * The running animator is swapped only while the info window is shown, but the marker icon is
     * set in both cases, so the icon for the chosen state must be non-null.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
        if (selected) {
            if (this.infoWindowShown) {
                normalAnimator.stop();
                selectedAnimator.start();
            }
            if (marker != null) marker.setIcon(selectedIcon.getDescriptor());
        } else {
            if (this.infoWindowShown) {
                selectedAnimator.stop();
                normalAnimator.start();
            }
            if (marker != null) marker.setIcon(normalIcon.getDescriptor());
        }
    }

    /**
     * hideInfo runs first, so the animators stop before the marker they target is removed. The
     * references stay set afterwards.
     */
    public void remove() {
        hideInfo();
        if (marker != null) marker.remove();
        if (circle != null) circle.remove();
    }

    public long getId() {
        return id;
    }
}
