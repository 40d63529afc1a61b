package org.alderia.core.combined;

import org.alderia.Aggregator;
import org.alderia.Promise;
import org.alderia.Promises;

/**
 * Resolves once all 5 inputs resolve, with their values in input order.
 */
public class AllOf5Promise extends Promises {
  
  public AllOf5Promise(Promise p1, Promise p2, Promise p3, Promise p4, Promise p5) {
    super();
    new Aggregator(this, p1, p2, p3, p4, p5);
  }
}
