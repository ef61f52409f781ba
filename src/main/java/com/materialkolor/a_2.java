package com.materialkolor;

import X0.e_2;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import org.cydarel.app.ui.LocalAudioFile;
import org.cydarel.app.ui.LocalAudioScreenKt;

// Shared restart lambda; b selects which composable is called again.
public final class a_2 implements e_2 {
   /**
    * Only 0 and 1 are ever set. Any value other than 0 takes the audio item branch.
    */
   public final int b;
   /**
    * Slots f to j hold different types for each kind. The casts in invoke must match the
    * constructor that set b.
    */
   public final Object f;
   public final Object g;
   public final Object h;
   public final boolean c;
   public final Object i;
   public final Object j;
   public final int d;
   public final int e;

   public a_2(DynamicMaterialThemeState themeState, Shapes shapes, Typography typography, boolean animate, AnimationSpec animationSpec, e_2 content, int changed, int defaults) {
      this.b = 0;
      this.f = themeState;
      this.g = shapes;
      this.h = typography;
      this.c = animate;
      this.i = animationSpec;
      this.j = content;
      this.d = changed;
      this.e = defaults;
   }

   /**
    * Slot order differs from the theme constructor. The selected flag goes to c and the three
    * actions go to g, h and i.
    */
   public a_2(LocalAudioFile audioFile, boolean selected, X0.a_2 firstAction, X0.a_2 secondAction, X0.a_2 thirdAction, Modifier modifier, int changed, int defaults) {
      this.b = 1;
      this.f = audioFile;
      this.c = selected;
      this.g = firstAction;
      this.h = secondAction;
      this.i = thirdAction;
      this.j = modifier;
      this.d = changed;
      this.e = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.b) {
      case 0: {
         Composer composer = (Composer) composerArg;
         int changedFlags = (Integer) changedArg;
         int changed = this.d;
         int defaults = this.e;
         // Captured changed and defaults are replayed as they are. Only the composer and new flags
         // come from the caller.
         return DynamicMaterialThemeKt.b((DynamicMaterialThemeState) this.f, (Shapes) this.g, (Typography) this.h, this.c, (AnimationSpec) this.i, (e_2) this.j, changed, defaults, composer, changedFlags);
      }
      default: {
         Composer composer = (Composer) composerArg;
         int changedFlags = (Integer) changedArg;
         int changed = this.d;
         int defaults = this.e;
         // These casts depend on the second constructor's layout, with the modifier in j.
         return LocalAudioScreenKt.localAudioItem((LocalAudioFile) this.f, this.c, (X0.a_2) this.g, (X0.a_2) this.h, (X0.a_2) this.i, (Modifier) this.j, changed, defaults, composer, changedFlags);
      }
      }
   }
}
