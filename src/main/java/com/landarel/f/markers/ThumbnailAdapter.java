/*
 * Holds ImageViews in a list and hands each back as its own row view. add and remove edit the list
 * and tell the AdapterView to redraw.
 */
package com.landarel.f.markers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Feeds the thumbnail grid; each position is the ImageView itself, in the order added.
 */
class ThumbnailAdapter extends BaseAdapter {
    private final ArrayList thumbnails = new ArrayList();

    public void add(ImageView thumbnail) {
        thumbnails.add(thumbnail);
        notifyDataSetChanged();
    }

    public void remove(ImageView thumbnail) {
        // Removes the first equal entry. A view that is not in the list changes nothing but still
        // triggers a redraw.
        thumbnails.remove(thumbnail);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return thumbnails.size();
    }

    @Override
    public Object getItem(int position) {
        return thumbnails.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift after a removal.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored because the item is itself the view.
        return (View) thumbnails.get(position);
    }
}
