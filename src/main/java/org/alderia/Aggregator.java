/*
 * Combines several promises into one Deferred. The constructor subscribes a ResolveListener and a
 * RejectListener to each input, each carrying that input's index. Every resolution stores its
 * value at that index, counts it and reports progress. Once all inputs have resolved, the deferred
 * resolves with a Pair, Triple, Quad or Quintuple for two to five inputs, or with the values array
 * otherwise. A rejection rejects the deferred with an IndexedRejection naming the failing index.
 */
package org.alderia;

import org.alderia.core.combined.IndexedRejection;
import org.alderia.core.combined.Pair;
import org.alderia.core.combined.ProgressReport;
import org.alderia.core.combined.Quad;
import org.alderia.core.combined.Quintuple;
import org.alderia.core.combined.Triple;

public class Aggregator {
  
  private int completedCount = 0;
  private final Deferred deferred;
  private final Promise[] promises;
  private final Object[] values;
  
  public Aggregator(Deferred deferred, Promise... promises) {
    super();
    this.deferred = deferred;
    this.promises = promises;
    // values is sized before subscribe runs, because a Deferred input that has already resolved
    // calls back immediately during subscription.
    this.values = new Object[this.promises.length];
    this.subscribe();
  }
  
  private synchronized boolean isComplete() {
    return (this.completedCount == this.promises.length);
  }
  
  synchronized final void onResolved(int index, Object value) {
    this.values[index] = value;
    ++this.completedCount;
    // Progress is sent before the completion check, so the last report, such as 3 of 3, arrives
    // before the resolution.
    this.deferred.notifyProgress(new ProgressReport(this.completedCount, this.promises.length));
    if(this.isComplete()) {
      this.deferred.resolve(buildResult());
    }
  }
  
  private Object buildResult() {
    Object result = null;
    // Three promises give Triple(v0, v1, v2); one or six give the Object array itself.
    switch(this.promises.length) {
      case 2:
        result = new Pair(this.values[0], this.values[1]);
        break;
      case 3:
        result = new Triple(this.values[0], this.values[1], this.values[2]);
        break;
      case 4:
        result = new Quad(this.values[0], this.values[1], this.values[2], this.values[3]);
        break;
      case 5:
        result = new Quintuple(this.values[0], this.values[1], this.values[2], this.values[3], this.values[4]);
        break;
      default:
        result = values;
        break;
    }
    return result;
  }
  
  synchronized final void onRejected(int index, Object error) {
    this.deferred.reject(new IndexedRejection(index, error));
  }
  
  private synchronized void subscribe() {
    int index = 0;
    for (Promise promise : this.promises) {
      promise.done(new ResolveListener(this, index));
      promise.fail(new RejectListener(this, index));
      ++index;
    }
  }
}
