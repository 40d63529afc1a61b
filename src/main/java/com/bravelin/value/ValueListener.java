/*
 * Callback that receives the ObservableValue itself and reads the current value through it.
 */
package com.bravelin.value;

import com.bravelin.ObservableValue;

/**
 * ObservableValue değiştiğinde çağrılır
 */
public interface ValueListener {
    void onValueChanged(ObservableValue observable);
}
