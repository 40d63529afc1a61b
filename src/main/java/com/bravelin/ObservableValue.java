/*
 * Holds one value and, on every setValue, calls each registered listener's onValueChanged with
 * this holder on the calling thread; every method locks the instance, so listeners run while that
 * lock is held.
 */
package com.bravelin;

import com.bravelin.value.ValueListener;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Object değişikliklerini tutar
 */
public class ObservableValue {
    /**
     * Kept in registration order; a listener added twice is called twice, and removeListener drops
     * only its first entry.
     */
    private ArrayList listeners;
    Object value;

    public ObservableValue() {
        listeners = new ArrayList();
    }

    public synchronized void setValue(Object value) {
        this.value = value;
        notifyListeners();
    }

    public synchronized void notifyListeners() {
        Iterator<ValueListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ValueListener listener = iterator.next();
            listener.onValueChanged(this);
        }
    }

    public synchronized Object getValue() {
        return value;
    }

    public synchronized void addListener(ValueListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(ValueListener listener) {
        listeners.remove(listener);
    }
}
