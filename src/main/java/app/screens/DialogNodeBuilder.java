package app.screens;

import androidx.compose.runtime.internal.ComposableLambda;

public final class DialogNodeBuilder extends c0.r_2 {
   /**
    * Transition slots start null. DialogNodeBuilderFactory.a fills them after construction.
    */
   public X0.c_2 enterTransition;
   public X0.c_2 exitTransition;
   public X0.c_2 popEnterTransition;
   public X0.c_2 popExitTransition;
   public X0.c_2 sizeTransform;
   public final ComposableLambda content;

   public DialogNodeBuilder(ScreenNavigator navigator, ComposableLambda content) {
      super(navigator);
      this.content = content;
   }
}
