package app.screens;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Transitions may be set any time before a() runs. Later changes do not reach a node that is
 * already built.
 */
public final class DialogNodeBuilderFactory extends c0.s_2 {
   public X0.c_2 enterTransition;
   public X0.c_2 exitTransition;
   public X0.c_2 popEnterTransition;
   public X0.c_2 popExitTransition;
   public X0.c_2 sizeTransform;
   public final ScreenNavigator navigator;
   public final ComposableLambda content;

   public DialogNodeBuilderFactory(ScreenNavigator navigator, String route, ComposableLambda content) {
      super(navigator, route);
      this.navigator = navigator;
      this.content = content;
   }

   // Copies the configured transitions onto the built destination.
   @Override
   public final c0.r_2 a() {
      // The cast throws if super.a() returns anything other than a DialogNodeBuilder.
      DialogNodeBuilder destination = (DialogNodeBuilder) super.a();
      destination.enterTransition = this.enterTransition;
      destination.exitTransition = this.exitTransition;
      destination.popEnterTransition = this.popEnterTransition;
      destination.popExitTransition = this.popExitTransition;
      destination.sizeTransform = this.sizeTransform;
      return destination;
   }

   @Override
   public final c0.r_2 b() {
      // Each call makes a new node that shares the same navigator and content lambda.
      return new DialogNodeBuilder(this.navigator, this.content);
   }
}
