package org.alderia.core.combined;

/**
 * The values of three combined promises, in input order.
 */
public class Triple {
  
  public final Object first;
  public final Object second;
  public final Object third;
  
  public Triple(Object first, Object second, Object third) {
    super();
    this.first = first;
    this.second = second;
    this.third = third;
  }
}
