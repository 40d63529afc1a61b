/*
 * Checks the Promises combinators over Deferred inputs. The combined promise resolves to a tuple
 * or an array in input order, whatever order the inputs resolve in. It reports progress per
 * resolved input, accepts inputs that are already resolved, and fails once with the index of the
 * first rejected input.
 */
package org.alderia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.alderia.core.combined.IndexedRejection;
import org.alderia.core.combined.ProgressReport;
import org.alderia.core.combined.Quintuple;
import org.alderia.core.combined.Triple;
import org.junit.Test;

public class PromisesTest {

  @Test
  public void all3ResolvesInInputOrderAfterReportingEachStep() {
    Deferred a = new Deferred(), b = new Deferred(), c = new Deferred();
    final Object[] result = new Object[1];
    final List<String> progress = new ArrayList<String>();
    Deferred all = (Deferred) Promises.all3(a, b, c);
    all.addListeners(value -> result[0] = value, null,
        p -> progress.add(((ProgressReport) p).done + "/" + ((ProgressReport) p).total), null);
    c.resolve("third");
    a.resolve("first");
    // With two of the three inputs resolved, the combined promise still waits.
    assertTrue(all.isPending());
    b.resolve("second");
    Triple triple = (Triple) result[0];
    assertEquals("first", triple.first);
    assertEquals("second", triple.second);
    assertEquals("third", triple.third);
    assertEquals(List.of("1/3", "2/3", "3/3"), progress);
  }

  @Test
  public void all5TakesAlreadyResolvedInputs() {
    Deferred[] in = new Deferred[5];
    for (int i = 0; i < 5; i++) {
      in[i] = new Deferred();
      in[i].resolve(i);
    }
    final Object[] result = new Object[1];
    // All five inputs are resolved before all5 is called, so the done callback runs synchronously
    // and result is set by the next line.
    Promises.all5(in[0], in[1], in[2], in[3], in[4]).done(value -> result[0] = value);
    assertEquals(4, ((Quintuple) result[0]).fifth);
  }

  @Test
  public void aRejectedInputRejectsWithItsIndex() {
    Deferred a = new Deferred(), b = new Deferred();
    final Object[] error = new Object[1];
    final List<Object> failures = new ArrayList<Object>();
    Promise all = Promises.allOf(new Promise[] {a, b});
    all.fail(e -> error[0] = e);
    all.fail(failures::add);
    b.reject("broken");
    // a second rejected input neither fails it again nor replaces the error
    a.reject("late");
    assertEquals(1, failures.size());
    IndexedRejection rejection = (IndexedRejection) error[0];
    // Index 1 is b's position in the input array.
    assertEquals(1, rejection.index);
    assertEquals("broken", rejection.error);
    // A rejected combined promise is not resolved.
    assertFalse(((Deferred) all).isResolved());
  }

  @Test
  public void allOfMoreThanFiveGivesTheValuesArray() {
    Deferred[] in = new Deferred[6];
    for (int i = 0; i < 6; i++) {
      in[i] = new Deferred();
    }
    final Object[] result = new Object[1];
    // Six inputs are more than the largest tuple holds, so the result is a plain Object array.
    Promises.allOf(in).done(value -> result[0] = value);
    // Resolving from last to first still puts v0 at index 0.
    for (int i = 5; i >= 0; i--) {
      in[i].resolve("v" + i);
    }
    assertEquals("v0", ((Object[]) result[0])[0]);
    assertEquals(6, ((Object[]) result[0]).length);
  }
}
