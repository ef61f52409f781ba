package app.screens;

import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.List;
import java.util.Set;

import l1.X_2;

/**
 * Coroutine body that passes entries no longer shown or stacked to the navigator state.
 */
public final class DialogRemovalCollector extends Q0.i_2 implements X0.e_2 {
  public final State entries;
  public final DialogScreenNavigator navigator;
  public final SnapshotStateList backStack;

  public DialogRemovalCollector(State entries, DialogScreenNavigator navigator, SnapshotStateList backStack, O0.d_2 completion) {
    super(2, completion);
    this.entries = entries;
    this.navigator = navigator;
    this.backStack = backStack;
  }

  @Override
  public final O0.d_2 create(Object value, O0.d_2 completion) {
    DialogScreenNavigator navigator = this.navigator;
    SnapshotStateList backStack = this.backStack;
    return new DialogRemovalCollector(this.entries, navigator, backStack, completion);
  }

  @Override
  public final Object invoke(Object scope, Object completion) {
    // Each invoke builds a fresh copy, which reads the entries State when it runs.
    DialogRemovalCollector collector = (DialogRemovalCollector) create((i1.w_2) scope, (O0.d_2) completion);
    K0.B_2 unit = K0.B_2.a;
    // The body has no suspension point, so it finishes within this call and its result can be
    // dropped.
    collector.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    P0.a_2 suspended = P0.a_2.COROUTINE_SUSPENDED;
    a.a_2.p0(result);
    // Entries neither on the navigator's back stack nor in the shown list are passed to its state.
    for (c0.d_2 entry : (Set<c0.d_2>) this.entries.getValue()) {
      // An empty set leaves the navigator untouched. The navigator's back stack is read again for
      // every entry.
      c0.C_2 navigator = this.navigator;
      if (!((List) ((X_2) navigator.b().e.b).getValue()).contains(entry) && !this.backStack.contains(entry)) {
        navigator.b().c(entry);
      }
    }

    return K0.B_2.a;
  }
}
