package org.alderia.core.combined;

/**
 * The values of two combined promises, in input order.
 */
public class Pair {
  
  public final Object first;
  public final Object second;
  
  public Pair(Object first, Object second) {
    super();
    this.first = first;
    this.second = second;
  }
}
