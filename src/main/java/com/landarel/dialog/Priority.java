/*
 * Placement rule for the queue: HIGH displaces the current popup, and NORMAL waits in line.
 */
package com.landarel.dialog;

public enum Priority {
    HIGH, NORMAL;
    
    private Priority() {
    }

}
