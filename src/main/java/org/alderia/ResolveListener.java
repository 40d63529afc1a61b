/*
 * Forwards an input's value to the Aggregator with its index, so the value lands in the matching
 * result slot.
 */
package org.alderia;

class ResolveListener implements SuccessListener {
  
  final Aggregator aggregator;
  final int index;
  
  ResolveListener(Aggregator aggregator, int index) {
    super();
    this.aggregator = aggregator;
    this.index = index;
  }
  
  public void onSuccess(Object value) {
    this.aggregator.onResolved(this.index, value);
  }
}
