/*
 * A NavGraph built from the given NavGraphNavigator, adding no behavior of its own.
 */
package app.screens;

import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;

public final class DialogDestination extends NavGraph {
   public DialogDestination(NavGraphNavigator provider) {
      super(provider);
   }
}
