/*
 * Fixed build mode; LocationTracker.isRateAllowed relaxes its count only under DEBUG.
 */
package com.landarel;

public class AppConfig {
    public static final BuildType mode = BuildType.PRODUCTION;
}
