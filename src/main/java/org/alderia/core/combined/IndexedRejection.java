package org.alderia.core.combined;

/**
 * The first rejection of a combined promise, with the index of the input that failed.
 */
public class IndexedRejection {
  
  public final int index;
  public final Object error;
  
  public IndexedRejection(int index, Object error) {
    super();
    this.index = index;
    this.error = error;
  }
}
