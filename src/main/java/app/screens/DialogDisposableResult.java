/*
 * Cleanup for a dialog entry's DisposableEffect. When the effect leaves composition, it passes the
 * entry to the navigator's b().c(...). It then drops the entry from the shared list that
 * DialogScreenLambda kind 0 added it to.
 */
package app.screens;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class DialogDisposableResult implements DisposableEffectResult {
   public final DialogScreenNavigator navigator;
   public final c0.d_2 entry;
   public final SnapshotStateList backStack;

   public DialogDisposableResult(DialogScreenNavigator navigator, c0.d_2 entry, SnapshotStateList backStack) {
      this.navigator = navigator;
      this.entry = entry;
      this.backStack = backStack;
   }

   @Override
   public final void dispose() {
      c0.C_2 navigator = this.navigator;
      c0.d_2 entry = this.entry;
      navigator.b().c(entry);
      // This removes one equal element. If the entry is already absent, the list is unchanged.
      this.backStack.remove(entry);
   }
}
