/*
 * Plain data holder for a place; CountdownUpdater compares endTime with current millis to decide
 * when to queue a VideoPopup.
 */
package com.landarel;

import com.landarel.geo.shape.Region;

public class PlaceInfo {
    public String name;
    public String description;
    public long endTime;
    public long startTime;
    public Region category;
    public boolean active;
    public String imageUrl;
    public String thumbnailUrl;
    public String link;
}
