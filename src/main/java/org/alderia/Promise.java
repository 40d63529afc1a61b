/*
 * Subscription interface; Deferred returns itself from each method, so calls can be chained.
 */
package org.alderia;

public interface Promise {
  
  Promise done(SuccessListener callback);
  Promise fail(FailureListener callback);
  Promise always(AlwaysListener callback);
}
