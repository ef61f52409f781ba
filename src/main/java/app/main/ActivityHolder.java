package app.main;

import callbacks.Callback;

import org.cydarel.app.MainActivity;

/**
 * Only carries the activity. No methods are defined here.
 */
public final class ActivityHolder implements Callback {
  public final MainActivity activity;

  public ActivityHolder(MainActivity activity) {
    this.activity = activity;
  }
}
