/*
 * One Function2 class replays either of two calls: the first constructor sets kind 0 and invoke
 * calls DynamicMaterialThemeKt.b, the second sets kind 1 and invoke calls
 * LocalAudioScreenKt.localAudioItem. The object slots and the boolean are shared, so they mean
 * theme state, shapes, typography, animation spec and content for kind 0, but audio file, three
 * actions and modifier for kind 1. invoke returns whatever the chosen call returns.
 */
package com.materialkolor;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.cydarel.app.ui.LocalAudioFile;
import org.cydarel.app.ui.LocalAudioScreenKt;

// Shared restart lambda; kind selects which composable is called again.
public final class ThemeOrAudioItemRestartLambda implements Function2 {
   /**
    * Only 0 and 1 are ever set. Any value other than 0 takes the audio item branch.
    */
   public final int kind;
   /**
    * The Object fields hold different types for each kind. The casts in invoke must match the
    * constructor that set kind.
    */
   public final Object stateOrAudioFile;
   public final Object shapesOrFirstAction;
   public final Object typographyOrSecondAction;
   public final boolean animateOrSelected;
   public final Object animationSpecOrThirdAction;
   public final Object contentOrModifier;
   public final int changed;
   public final int defaults;

   /**
    * Kind 0: the slots take the arguments in the same order in which invoke passes them to b, with
    * animate in the boolean slot and content in the last object slot.
    */
   public ThemeOrAudioItemRestartLambda(DynamicMaterialThemeState themeState, Shapes shapes, Typography typography, boolean animate, AnimationSpec animationSpec, Function2 content, int changed, int defaults) {
      this.kind = 0;
      this.stateOrAudioFile = themeState;
      this.shapesOrFirstAction = shapes;
      this.typographyOrSecondAction = typography;
      this.animateOrSelected = animate;
      this.animationSpecOrThirdAction = animationSpec;
      this.contentOrModifier = content;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Slot order differs from the theme constructor. The selected flag goes to animateOrSelected and
    * the three actions go to the shapes, typography and animation spec slots.
    */
   public ThemeOrAudioItemRestartLambda(LocalAudioFile audioFile, boolean selected, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Modifier modifier, int changed, int defaults) {
      // Worked case: a selected item is built with kind 1 and animateOrSelected true, so invoke's
      // default branch passes true as localAudioItem's second argument.
      this.kind = 1;
      this.stateOrAudioFile = audioFile;
      this.animateOrSelected = selected;
      this.shapesOrFirstAction = firstAction;
      this.typographyOrSecondAction = secondAction;
      this.animationSpecOrThirdAction = thirdAction;
      this.contentOrModifier = modifier;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // Dispatch always follows the constructor that was used, since kind is final and set only by
      // the two constructors.
      switch (this.kind) {
      case 0: {
         // A wrong argument type fails here with ClassCastException, and null flags fail the
         // unboxing with NullPointerException.
         Composer composer = (Composer) composerArg;
         int changedFlags = (Integer) changedArg;
         // Captured changed and defaults are replayed as they are. Only the composer and new flags
         // come from the caller.
         return DynamicMaterialThemeKt.b((DynamicMaterialThemeState) this.stateOrAudioFile, (Shapes) this.shapesOrFirstAction, (Typography) this.typographyOrSecondAction, this.animateOrSelected, (AnimationSpec) this.animationSpecOrThirdAction, (Function2) this.contentOrModifier, this.changed, this.defaults, composer, changedFlags);
      }
      default: {
         Composer composer = (Composer) composerArg;
         int changedFlags = (Integer) changedArg;
         // These casts depend on the second constructor's layout, with the modifier last.
         return LocalAudioScreenKt.localAudioItem((LocalAudioFile) this.stateOrAudioFile, this.animateOrSelected, (Function0) this.shapesOrFirstAction, (Function0) this.typographyOrSecondAction, (Function0) this.animationSpecOrThirdAction, (Modifier) this.contentOrModifier, this.changed, this.defaults, composer, changedFlags);
      }
      }
   }
}
