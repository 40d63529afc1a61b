package org.alderia.core.combined;

/**
 * The values of four combined promises, in input order.
 */
public class Quad {
  
  public final Object first;
  public final Object second;
  public final Object third;
  public final Object fourth;
  
  public Quad(Object first, Object second, Object third, Object fourth) {
    super();
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }
}
