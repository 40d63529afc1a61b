/*
 * Static factories wrap three promises, five promises or an array of promises into combined
 * promises. The class re-declares notifyProgress, resolve and reject as final, so subclasses keep
 * Deferred's settlement behavior.
 */
package org.alderia;

import org.alderia.core.combined.AllOf3Promise;
import org.alderia.core.combined.AllOf5Promise;
import org.alderia.core.combined.AllOfArrayPromise;

public abstract class Promises extends Deferred {
  
  public static Promise all3(Promise p1, Promise p2, Promise p3) {
    return new AllOf3Promise(p1, p2, p3);
  }
  
  public static Promise all5(Promise p1, Promise p2, Promise p3, Promise p4, Promise p5) {
    return new AllOf5Promise(p1, p2, p3, p4, p5);
  }
  
  public static Promise allOf(Promise[] promises) {
    return new AllOfArrayPromise(promises);
  }
  
  public final void notifyProgress(Object progress) {
    super.notifyProgress(progress);
  }
  
  public final void resolve(Object result) {
    super.resolve(result);
  }
  
  public final void reject(Object error) {
    super.reject(error);
  }
  
}
