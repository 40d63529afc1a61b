package org.alderia;

/**
 * Called for both outcomes, before the success or failure listeners.
 */
public interface AlwaysListener {
  
  public void onAlways(Object success, Object error);
  
}
