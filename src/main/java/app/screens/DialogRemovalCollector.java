/*
 * Coroutine body that hands stale dialog entries over to the navigator. For each entry in a
 * State-held set, it checks the navigator's own list and the shared shown list. Only entries found
 * in neither list are passed to the navigator's b().c(...). The body never suspends, so a single
 * pass finishes in one invokeSuspend call.
 */
package app.screens;

import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.List;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import l1.X_2;

public final class DialogRemovalCollector extends SuspendLambda implements Function2 {
  public final State entries;
  public final DialogScreenNavigator navigator;
  public final SnapshotStateList backStack;

  public DialogRemovalCollector(State entries, DialogScreenNavigator navigator, SnapshotStateList backStack, Continuation completion) {
    // Arity 2 matches the scope and continuation that invoke receives.
    super(2, completion);
    this.entries = entries;
    this.navigator = navigator;
    this.backStack = backStack;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    DialogScreenNavigator navigator = this.navigator;
    SnapshotStateList backStack = this.backStack;
    return new DialogRemovalCollector(this.entries, navigator, backStack, completion);
  }

  @Override
  public final Object invoke(Object scope, Object completion) {
    // The body runs synchronously here, and Unit is returned whatever the loop did.
    DialogRemovalCollector collector = (DialogRemovalCollector) create((CoroutineScope) scope, (Continuation) completion);
    Unit unit = Unit.INSTANCE;
    collector.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Rethrows if the coroutine was resumed with a failure, before any entry is touched.
    ResultKt.throwOnFailure(result);
    // Entries neither on the navigator's back stack nor in the shown list are passed to its state.
    for (c0.d_2 entry : (Set<c0.d_2>) this.entries.getValue()) {
      c0.C_2 navigator = this.navigator;
      // For example, an entry still in the navigator's list is kept, and so is one that is only in
      // backStack. An entry missing from both is handed on.
      if (!((List) ((X_2) navigator.b().e.b).getValue()).contains(entry) && !this.backStack.contains(entry)) {
        navigator.b().c(entry);
      }
    }

    return Unit.INSTANCE;
  }
}
