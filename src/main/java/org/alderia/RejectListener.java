/*
 * Forwards an input's failure to the Aggregator, tagged with that input's index, so the combined
 * rejection names it.
 */
package org.alderia;

class RejectListener implements FailureListener {
  
  final Aggregator aggregator;
  final int index;
  
  RejectListener(Aggregator aggregator, int index) {
    super();
    this.aggregator = aggregator;
    this.index = index;
  }
  
  public void onFailure(Object error) {
    this.aggregator.onRejected(this.index, error);
  }
}
