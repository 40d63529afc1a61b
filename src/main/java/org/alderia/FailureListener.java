/*
 * Callback that receives the stored error when a Deferred is rejected.
 */
package org.alderia;

public interface FailureListener {
  
  public void onFailure(Object error);
}
