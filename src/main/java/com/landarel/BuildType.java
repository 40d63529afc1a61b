/*
 * Build modes that AppConfig.mode selects from; of the code shown, only a DEBUG check changes
 * behavior.
 */
package com.landarel;

public enum BuildType {
    DEBUG,
    TEST,
    PRODUCTION
}
