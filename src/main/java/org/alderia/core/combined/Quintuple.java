/*
 * Holds five values in fixed order. The constructor stores them without checks, so any of them may
 * be null.
 */
package org.alderia.core.combined;

/**
 * The values of five combined promises, in input order.
 */
public class Quintuple {
  
  public final Object first;
  public final Object second;
  public final Object third;
  public final Object fourth;
  public final Object fifth;
  
  public Quintuple(Object first, Object second, Object third, Object fourth, Object fifth) {
    super();
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
  }
}
