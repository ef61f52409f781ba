/*
 * Builds ComposableDestination nodes for one route: the base build() obtains a fresh node from
 * instantiateDestination, then this build copies the builder's five transition functions onto it.
 * The navigator and content are fixed when the builder is made, while the transitions are plain
 * public fields set beforehand.
 */
package app.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDestinationBuilder;
import androidx.navigation.compose.ComposeNavigator;

import kotlin.jvm.functions.Function1;

/**
 * Transitions may be set any time before build() runs. Later changes do not reach a node that is
 * already built.
 */
public final class ComposableDestinationBuilder extends NavDestinationBuilder<NavDestination> {
   public Function1 enterTransition;
   public Function1 exitTransition;
   public Function1 popEnterTransition;
   public Function1 popExitTransition;
   public Function1 sizeTransform;
   public final ComposeNavigator navigator;
   public final ComposableLambda content;

   /**
    * The route goes to the base builder; the navigator is also kept here because
    * instantiateDestination needs it for every new node.
    */
   public ComposableDestinationBuilder(ComposeNavigator navigator, String route, ComposableLambda content) {
      super(navigator, route);
      this.navigator = navigator;
      this.content = content;
   }

   // Copies the configured transitions onto the built destination.
   @Override
   public final NavDestination build() {
      // The cast throws if super.build() returns anything other than a ComposableDestination.
      ComposableDestination destination = (ComposableDestination) super.build();
      // Each slot receives the builder's reference as is, so a transition that was never set stays
      // null on the node.
      destination.enterTransition = this.enterTransition;
      destination.exitTransition = this.exitTransition;
      destination.popEnterTransition = this.popEnterTransition;
      destination.popExitTransition = this.popExitTransition;
      destination.sizeTransform = this.sizeTransform;
      return destination;
   }

   @Override
   public final NavDestination instantiateDestination() {
      // Each call makes a new node that shares the same navigator and content lambda.
      return new ComposableDestination(this.navigator, this.content);
   }
}
