/*
 * Replaces marker info windows with a blank ImageView, so tapping a marker shows no balloon
 * content.
 */
package com.landarel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

class EmptyInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

	private Context context = null;
	
	public EmptyInfoWindowAdapter(Context context) {
		this.context = context;
	}
	
	@Override
	public View getInfoWindow(Marker marker) {
		return new ImageView(context);
	}
	
	@Override
	public View getInfoContents(Marker marker) {
		// The map never calls this while getInfoWindow returns a non-null view.
		return null;
	}
}
