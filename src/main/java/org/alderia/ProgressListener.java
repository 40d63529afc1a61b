/*
 * Callback for progress values; Aggregator sends ProgressReport objects through it.
 */
package org.alderia;

public interface ProgressListener {
  
  void onProgress(Object progress);
  
}
