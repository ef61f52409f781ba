/*
 * Lifecycle observer whose behavior is fixed by an integer kind given at construction. Kind 0
 * reacts only to ON_STOP on the activity's window. Every other kind passes the activity, owner and
 * event to ColorCircleDrawer.onActivityEvent for each event.
 */
package app.main;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import org.cydarel.app.MainActivity;

public final class ActivityStopObserver implements LifecycleEventObserver {
  /**
   * 0 selects the stop handling; any other value selects forwarding.
   */
  public final int kind;
  public final MainActivity activity;

  public ActivityStopObserver(MainActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
    // Kind 0 cancels pending input when the activity stops; other kinds forward the event.
    switch (this.kind) {
      case 0: {
        Activity stoppedActivity = this.activity;
        if (event == Lifecycle.Event.ON_STOP) {
          Window window = stoppedActivity.getWindow();
          if (window != null) {
            // peekDecorView does not create the decor view, so an activity stopped before its view
            // exists is left alone.
            View decorView = window.peekDecorView();
            if (decorView != null) {
              decorView.cancelPendingInputEvents();
            }
          }
        }
        return;
      }
      default:
        ColorCircleDrawer.onActivityEvent(this.activity, owner, event);
        return;
    }
  }
}
