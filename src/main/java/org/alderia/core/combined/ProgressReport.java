package org.alderia.core.combined;

/**
 * How many of the combined promises have resolved so far, out of how many.
 */
public class ProgressReport {
  
  public final int done;
  public final int total;
  
  public ProgressReport(int done, int total) {
    super();
    this.done = done;
    this.total = total;
  }
}
