/*
 * Checks how often a listener hears from ObservableValue across add, set, explicit notify and
 * remove.
 */
package com.bravelin;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import com.bravelin.value.ValueListener;
import org.junit.Test;

public class ObservableValueTest {

  @Test
  public void setValueNotifiesEachListenerUntilRemoved() {
    final ObservableValue level = new ObservableValue();
    final List<Object> seen = new ArrayList<Object>();
    ValueListener listener = observable -> seen.add(observable.getValue());
    level.addListener(listener);
    level.setValue(3);
    level.notifyListeners();
    level.removeListener(listener);
    level.setValue(4);
    // The two 3s come from setValue(3) and notifyListeners. setValue(4) runs after removal, so it
    // must add nothing while still storing 4.
    assertEquals(List.of(3, 3), seen);
    assertEquals(4, level.getValue());
  }
}
