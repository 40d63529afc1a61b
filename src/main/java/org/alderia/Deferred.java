/*
 * Holds a promise's state, result, error and four listener lists. resolve and reject record the
 * outcome, set the state and then run the always listeners before the done or fail listeners. A
 * listener added after settlement is called at once with the stored outcome. Progress is relayed
 * only while pending. done, fail, always, thenDo and thenDoOrFail all funnel into addListeners.
 */
package org.alderia;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Deferred implements Promise {
  
  /**
   * Copy-on-write lists allow listeners to be added while a notification loop iterates; the loop
   * sees the list as it was when iteration began.
   */
  protected final List doneListeners = new CopyOnWriteArrayList();
  protected final List failListeners = new CopyOnWriteArrayList();
  protected final List progressListeners = new CopyOnWriteArrayList();
  protected final List alwaysListeners = new CopyOnWriteArrayList();
  
  private State state = State.PENDING;
  private Object result;
  private Object error;
  
  public boolean isPending() {
    return (State.PENDING == this.state);
  }
  
  public boolean isRejected() {
    return (State.REJECTED == this.state);
  }
  
  public boolean isResolved() {
    return (State.RESOLVED == this.state);
  }
  
  protected final void notifyResolved() {
    // The always listeners run first and already see RESOLVED, so they get the result and a null
    // error.
    this.notifyAlways();
    SuccessListener listener = null;
    for (Iterator listeners = doneListeners.iterator(); listeners.hasNext();) {
      listener = (SuccessListener)listeners.next();
      listener.onSuccess(this.result);
    }
  }
  
  public void resolve(Object result) {
    // The result is stored before the state changes and listeners are notified, so every listener
    // reads the new value.
    this.result = result;
    this.state = State.RESOLVED;
    this.notifyResolved();
  }
  
  protected final void notifyRejected() {
    this.notifyAlways();
    FailureListener listener = null;
    for (Iterator listeners = failListeners.iterator(); listeners.hasNext();) {
      listener = (FailureListener)listeners.next();
      listener.onFailure(this.error);
    }
  }
  
  public void reject(Object error) {
    // A promise settles once; a later rejection, as from a second failing input of an aggregate, is dropped.
    if (!this.isPending()) return;
    this.error = error;
    this.state = State.REJECTED;
    this.notifyRejected();
  }
  
  protected final void notifyAlways() {
    AlwaysListener listener = null;
    for (Iterator listeners = alwaysListeners.iterator(); listeners.hasNext();) {
      listener = (AlwaysListener)listeners.next();
      // Each always listener gets the result only when resolved and the error only when rejected;
      // the other argument is null.
      listener.onAlways(this.isResolved() ? this.result : null,
                 this.isRejected() ? this.error  : null);
    }
  }
  
  public void notifyProgress(Object progress) {
    // PENDING has ordinal 0, so compareTo gives 0 for PENDING and -1 or -2 for REJECTED or
    // RESOLVED; only the pending state passes.
    if(State.PENDING.compareTo(this.state) >= 0) {
      ProgressListener listener = null;
      for (Iterator listeners = progressListeners.iterator(); listeners.hasNext();) {
        listener = (ProgressListener)listeners.next();
        listener.onProgress(progress);
      }
    }
  }
  
  public Promise addListeners(SuccessListener successListener, FailureListener failureListener, ProgressListener progressListener, AlwaysListener alwaysListener) {
    // Null listeners are skipped, which lets done, fail and always each register just one kind.
    if(successListener != null) {
      this.doneListeners.add(successListener);
    }
    if(failureListener != null) {
      this.failListeners.add(failureListener);
    }
    if(progressListener != null) {
      this.progressListeners.add(progressListener);
    }
    if(alwaysListener != null) {
      this.alwaysListeners.add(alwaysListener);
    }
    
    // For late listeners on a settled promise, the always callback fires first and then success or
    // failure, matching the order used during notification.
    if(alwaysListener != null && !this.isPending()) {
      alwaysListener.onAlways(result, error);
    }
    if(successListener != null && this.isResolved()) {
      successListener.onSuccess(this.result);
    }
    if(failureListener != null && this.isRejected()) {
      failureListener.onFailure(this.error);
    }
    return this;
  }
  
  public Promise addListenersWithProgress(SuccessListener successListener, FailureListener failureListener, ProgressListener progressListener) {
    return this.addListeners(successListener, failureListener, progressListener, null);
  }
  
  public Promise thenDo(SuccessListener successListener) {
    return this.addListenersWithProgress(successListener, null, null);
  }
  
  public Promise thenDoOrFail(SuccessListener successListener, FailureListener failureListener) {
    return this.addListenersWithProgress(successListener, failureListener, null);
  }
  
  @Override
  public Promise done(SuccessListener successListener) {
    return thenDo(successListener);
  }
  
  @Override
  public Promise fail(FailureListener failureListener) {
    return thenDoOrFail(null, failureListener);
  }
  
  @Override
  public Promise always(AlwaysListener alwaysListener) {
    return this.addListeners(null, null, null, alwaysListener);
  }
}
