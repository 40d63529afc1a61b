package org.alderia.core.combined;

import org.alderia.Aggregator;
import org.alderia.Promise;
import org.alderia.Promises;

/**
 * Resolves once every input resolves; the Aggregator decides the shape of the result.
 */
public class AllOfArrayPromise extends Promises {
  
  public AllOfArrayPromise(Promise[] promises) {
    super();
    new Aggregator(this, promises);
  }
}
