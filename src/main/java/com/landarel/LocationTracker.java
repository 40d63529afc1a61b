/*
 * Wraps the fused location provider: it connects a Google API client, requests high-accuracy
 * updates every second once connected, and records each fix. Fixes that arrive while mock
 * locations are enabled are dropped. Fixes under 50 m accuracy also become the best location, feed
 * a three-entry history of fix times used by isRateAllowed, and run each registered listener under
 * the tracker's lock.
 */
package com.landarel;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.LinkedList;

public class LocationTracker implements ConnectionCallbacks, OnConnectionFailedListener, LocationListener {
    private Context context;
    /**
     * Most recent accepted fix of any accuracy; null until the first one arrives.
     */
    private Location lastLocation = null;
    /**
     * Most recent fix with accuracy under 50 m; null until one arrives.
     */
    private Location bestLocation = null;
    private long lastFixTime;
    /**
     * Arrival times in millis of the last three accurate fixes, oldest first.
     */
    private LinkedList fixTimes = new LinkedList();
    private GoogleApiClient apiClient;
    private LocationRequest locationRequest;
    /**
     * Runnables run on each accurate fix; guarded by the list's own monitor.
     */
    private ArrayList updateListeners = new ArrayList();
    private long lastUpdateTime;

    public LocationTracker(Context context) {
        this.context = context;

        // This is where we request the most accurate position possible.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Both intervals are 1000 ms, so updates are requested about once a second.
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(1000);

        apiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    public void addUpdateListener(Runnable runnable) {
        synchronized (updateListeners) {
            updateListeners.add(runnable);
        }
    }

    public void removeUpdateListener(Runnable runnable) {
        synchronized (updateListeners) {
            updateListeners.remove(runnable);
        }
    }

    public void connect() {
        // Skipped when already connected; onConnected then starts the update request.
        if (!apiClient.isConnected()) {
            apiClient.connect();
        }
    }

    public void disconnect() {
        // Also disconnects a connection that is still pending.
        if (apiClient.isConnected() || apiClient.isConnecting()) {
            apiClient.disconnect();
        }
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    @Override
    public synchronized void onLocationChanged(Location loc) {
        // While mock locations are enabled, the fix is ignored entirely and no times are updated.
        if (!isMockLocationEnabled()) {
            lastFixTime = System.currentTimeMillis();
            lastUpdateTime = System.currentTimeMillis();

            lastLocation = loc;

            if (loc.hasAccuracy() && loc.getAccuracy() < 50f) {
                bestLocation = loc;
                fixTimes.addLast(System.currentTimeMillis());
                // Keeps only the three newest times.
                if (fixTimes.size() > 3) {
                    fixTimes.removeFirst();
                }

                synchronized (updateListeners) {
                    // Listeners run synchronously on the callback thread while both the tracker
                    // lock and the list lock are held.
                    for (Object updateListener : updateListeners) {
                        ((Runnable)updateListener).run();
                    }
                }
            }
        }
    }

    public boolean isMockLocationEnabled() {
        // Any value other than "0" counts as mock locations being enabled; a device without the
        // setting has none.
        String str = Settings.Secure.getString(context.getContentResolver(), "mock_location");

        if (str == null || str.equals("0")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * True when at least count recorded fixes fall within the last secs seconds; isRateAllowed(6,
     * 2) with fixes 1 s and 4 s ago counts both down to 0, so it returns true. Because at most
     * three times are kept, a count above 3 is never met, and a count of 0 or less is always true.
     */
    public synchronized boolean isRateAllowed(int secs, int count) {
        if (AppConfig.mode == BuildType.DEBUG) {
            // In DEBUG, any positive count becomes 1, so a single recent fix is enough.
            if (count > 0) {
                count = 1;
            }
        }

        for (Long fixTime : (LinkedList<Long>) fixTimes) {
            if (fixTime + (secs * 1000) > System.currentTimeMillis()) {
                count--;
            }
        }
        return count <= 0;
    }

    public synchronized Location getLastLocation() {
        return lastLocation;
    }

    public synchronized Location getBestLocation() {
        return bestLocation;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Only logs the error code; no retry is made here.
        System.err.println("LOCATION ERROR: " + connectionResult.getErrorCode());
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Registers this tracker for updates using the request built in the constructor.
        LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
    }

    @Override
    public void onConnectionSuspended(int i) {
    }
}
