/*
 * A navigation node created for the given ComposeNavigator that fixes its content lambda at
 * construction and exposes five public, writable transition functions; nothing here checks them,
 * so a slot left null reaches whoever reads the node.
 */
package app.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.navigation.NavDestination;
import androidx.navigation.compose.ComposeNavigator;

import kotlin.jvm.functions.Function1;

public final class ComposableDestination extends NavDestination {
   /**
    * Transition slots start null. ComposableDestinationBuilder.build fills them after construction.
    */
   public Function1 enterTransition;
   public Function1 exitTransition;
   public Function1 popEnterTransition;
   public Function1 popExitTransition;
   public Function1 sizeTransform;
   public final ComposableLambda content;

   public ComposableDestination(ComposeNavigator navigator, ComposableLambda content) {
      super(navigator);
      this.content = content;
   }
}
