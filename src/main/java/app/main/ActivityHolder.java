/*
 * Wraps a single Activity reference in a holder whose field can never be reassigned.
 */
package app.main;

import android.app.Activity;

public final class ActivityHolder {
  public final Activity activity;

  public ActivityHolder(Activity activity) {
    this.activity = activity;
  }
}
