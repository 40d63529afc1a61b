package com.landarel;

/**
 * The value is a resource ID, not the version itself. The actual number has to be read through
 * Resources.getInteger with this ID.
 */
public final class R$integer {
    public static final int google_play_services_version = 2131230720;
}
