/*
 * Callback that receives the result when a Deferred resolves, or at once if it has already
 * resolved.
 */
package org.alderia;

public interface SuccessListener {
  
  public void onSuccess(Object result);
}
