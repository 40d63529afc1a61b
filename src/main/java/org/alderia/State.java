/*
 * Settlement states; the declaration order matters because Deferred.notifyProgress compares
 * ordinals against PENDING.
 */
package org.alderia;

public enum State {
  
  PENDING,
  REJECTED,
  RESOLVED;
  
  private State() {
  }
}
