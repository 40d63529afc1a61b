// Stand-in for the Google Maps SDK's GoogleMap: keeps the camera and the shapes, which MapView draws plainly.
package com.google.android.gms.maps;

import android.content.res.Resources;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GoogleMap {
    /**
     * The values match the real map, which also has none, terrain and hybrid types; here a type
     * only sets the background colour.
     */
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    final List<Polygon> polygons = new CopyOnWriteArrayList<Polygon>();
    final List<Circle> circles = new CopyOnWriteArrayList<Circle>();
    final List<Marker> markers = new CopyOnWriteArrayList<Marker>();
    int mapType = MAP_TYPE_NORMAL;
    volatile View view;

    private final UiSettings uiSettings = new UiSettings();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable redraw = new Runnable() {
        public void run() {
            View v = view;
            if (v != null) v.postInvalidate();
        }
    };
    private volatile CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private OnCameraChangeListener cameraChangeListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private CancelableCallback pendingCallback;
    private boolean animating;
    private final Runnable finishAnimation = new Runnable() {
        public void run() {
            animating = false;
            CancelableCallback callback = pendingCallback;
            pendingCallback = null;
            if (callback != null) callback.onFinish();
            cameraChanged();
        }
    };

    GoogleMap() {
    }

    public void setMapType(int type) {
        mapType = type;
        redraw.run();
    }

    public int getMapType() {
        return mapType;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /** The stand-in map draws no info windows, so the adapter is not asked. */
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        View v = view;
        DisplayMetrics metrics = v != null ? v.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
        int width = v != null ? v.getWidth() : 0, height = v != null ? v.getHeight() : 0;
        // before layout, the view is taken to fill the screen
        if (width == 0 || height == 0) {
            width = metrics.widthPixels > 0 ? metrics.widthPixels : 320;
            height = metrics.heightPixels > 0 ? metrics.heightPixels : 480;
        }
        return new Projection(camera, width, height, metrics.density > 0 ? metrics.density : 1f);
    }

    /** The camera is set at once; the callback and the camera listener follow on the main thread. */
    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        stopAnimation();
        // The real map glides there over time; here the jump shows nothing in between.
        camera = update.position;
        redraw.run();
        pendingCallback = callback;
        animating = true;
        handler.post(finishAnimation);
    }

    /** A move still waiting for its finish is cancelled. */
    public void stopAnimation() {
        if (!animating) return;
        animating = false;
        handler.removeCallbacks(finishAnimation);
        CancelableCallback callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) callback.onCancel();
        cameraChanged();
    }

    private void cameraChanged() {
        if (cameraChangeListener != null) cameraChangeListener.onCameraChange(camera);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers, redraw);
        markers.add(marker);
        redraw.run();
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, circles, redraw);
        circles.add(circle);
        redraw.run();
        return circle;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options, polygons, redraw);
        polygons.add(polygon);
        redraw.run();
        return polygon;
    }

    /** A tap at (x, y) on the view: the topmost marker under it, else the map point. */
    void onTap(float x, float y) {
        Projection projection = getProjection();
        Marker[] all = markers.toArray(new Marker[0]);
        for (int i = all.length - 1; i >= 0; i--) {
            Marker marker = all[i];
            if (marker.contains(projection, x, y)) {
                // The result is ignored here, unlike the real map, which on false also centres the
                // camera on the marker and opens its info window.
                if (markerClickListener != null) markerClickListener.onMarkerClick(marker);
                return;
            }
        }
        if (mapClickListener != null) mapClickListener.onMapClick(projection.fromScreenLocation(new Point((int) x, (int) y)));
    }
}
