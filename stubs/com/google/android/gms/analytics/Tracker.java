// Stand-in for Google Analytics' Tracker: sends nothing.
package com.google.android.gms.analytics;

public final class Tracker {
    Tracker() {
    }

    public void setSessionTimeout(long seconds) {
    }

    public void enableAutoActivityTracking(boolean enabled) {
    }
}
