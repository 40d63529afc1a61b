package org.alderia.core.combined;

import org.alderia.Aggregator;
import org.alderia.Promise;
import org.alderia.Promises;

/**
 * Resolves once all 3 inputs resolve, with their values in input order.
 */
public class AllOf3Promise extends Promises {
  
  public AllOf3Promise(Promise p1, Promise p2, Promise p3) {
    super();
    new Aggregator(this, p1, p2, p3);
  }
}
