/*
 * DisposableEffect body for a dialog entry. It attaches a DialogLifecycleObserver that mirrors the
 * entry's lifecycle into the visible-entries list. It returns an EntryDisposeLambda built from the
 * same entry and observer, which Compose calls when the effect is disposed.
 */
package app.screens;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.jvm.functions.Function1;

public final class DialogLifecycleEffect implements Function1 {
   public final c0.d_2 entry;
   public final boolean forceVisible;
   public final SnapshotStateList visibleEntries;

   public DialogLifecycleEffect(SnapshotStateList visibleEntries, c0.d_2 entry, boolean forceVisible) {
      this.entry = entry;
      this.forceVisible = forceVisible;
      this.visibleEntries = visibleEntries;
   }

   @Override
   public final Object invoke(Object scopeArg) {
      DisposableEffectScope scope = (DisposableEffectScope) scopeArg;
      c0.d_2 entry = this.entry;
      boolean forceVisible = this.forceVisible;
      SnapshotStateList visibleEntries = this.visibleEntries;
      DialogLifecycleObserver observer = new DialogLifecycleObserver(visibleEntries, entry, forceVisible);
      // addObserver brings a new observer up to the current state, so an entry that has already
      // started sends ON_START at once and is listed.
      entry.i.j.addObserver(observer);
      return new EntryDisposeLambda(0, entry, observer);
   }
}
