/*
 * Lifecycle observer that keeps a snapshot list of visible dialog entries in step with one entry's
 * events. It checks contains before each add, so the entry appears at most once through this
 * observer.
 */
package app.screens;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavBackStackEntry;

import java.util.List;

public final class DialogLifecycleObserver implements LifecycleEventObserver {
  public final boolean forceVisible;
  public final SnapshotStateList visibleEntries;
  public final NavBackStackEntry entry;

  public DialogLifecycleObserver(SnapshotStateList visibleEntries, NavBackStackEntry entry, boolean forceVisible) {
    this.forceVisible = forceVisible;
    this.visibleEntries = visibleEntries;
    this.entry = entry;
  }

  @Override
  public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
    NavBackStackEntry entry = this.entry;
    boolean forceVisible = this.forceVisible;
    List visible = this.visibleEntries;
    // With forceVisible, any event re-adds a missing entry, not only ON_START.
    if (forceVisible && !visible.contains(entry)) {
      visible.add(entry);
    }

    if (event == Lifecycle.Event.ON_START && !visible.contains(entry)) {
      visible.add(entry);
    }

    // This runs after the adds, so ON_STOP always leaves the entry absent. For example, with
    // forceVisible true and the entry missing, the entry is first added and then removed again.
    if (event == Lifecycle.Event.ON_STOP) {
      visible.remove(entry);
    }
  }
}
