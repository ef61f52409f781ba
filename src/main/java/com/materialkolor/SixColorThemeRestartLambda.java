/*
 * Holds every argument of one call to DynamicMaterialThemeKt.c so that call can be repeated: the
 * seed color, six Color objects ending with error, style, contrast level, shapes, typography, the
 * animate and fidelity flags, an animation spec, content and three int flag words. invoke appends
 * the Composer and the caller's Integer flags as the last two arguments and returns that call's
 * result unchanged.
 */
package com.materialkolor;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;

import kotlin.jvm.functions.Function2;

// Restart lambda for the theme composable taking six optional colors.
public final class SixColorThemeRestartLambda implements Function2 {
   /**
    * Fields follow the constructor order so invoke can pass them straight back. The six Color
    * fields primary to error are the optional colors.
    */
   public final long seedColor;
   public final boolean darkTheme;
   public final boolean amoled;
   public final Color primary;
   public final Color secondary;
   public final Color tertiary;
   public final Color neutral;
   public final Color neutralVariant;
   public final Color error;
   public final PaletteStyle style;
   public final double contrastLevel;
   public final Shapes shapes;
   public final Typography typography;
   public final boolean animate;
   public final boolean fidelity;
   public final AnimationSpec animationSpec;
   /**
    * The content function is only stored and passed along; nothing in this class calls it.
    */
   public final Function2 content;
   /**
    * Worked case: a restart built with changed 5, changedHigh 0 and defaults 2 passes 5, 0 and 2
    * on every replay, whatever flags arrive in invoke.
    */
   public final int changed;
   public final int changedHigh;
   public final int defaults;

   /**
    * Two changed words and the defaults mask are captured and replayed unchanged on every restart.
    */
   public SixColorThemeRestartLambda(long seedColor, boolean darkTheme, boolean amoled, Color primary, Color secondary, Color tertiary, Color neutral, Color neutralVariant, Color error, PaletteStyle style, double contrastLevel, Shapes shapes, Typography typography, boolean animate, boolean fidelity, AnimationSpec animationSpec, Function2 content, int changed, int changedHigh, int defaults) {
      // Plain field assignment with no checks: null colors, style, shapes, typography, spec or
      // content are kept and handed on as they are.
      this.seedColor = seedColor;
      this.darkTheme = darkTheme;
      this.amoled = amoled;
      this.primary = primary;
      this.secondary = secondary;
      this.tertiary = tertiary;
      this.neutral = neutral;
      this.neutralVariant = neutralVariant;
      this.error = error;
      this.style = style;
      this.contrastLevel = contrastLevel;
      this.shapes = shapes;
      this.typography = typography;
      this.animate = animate;
      this.fidelity = fidelity;
      this.animationSpec = animationSpec;
      this.content = content;
      this.changed = changed;
      this.changedHigh = changedHigh;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // A first argument that is not a Composer fails this cast with ClassCastException before
      // anything is called.
      Composer composer = (Composer) composerArg;
      // The boxed flags must be a non-null Integer; auto-unboxing throws NullPointerException on
      // null.
      int changedFlags = (Integer) changedArg;
      // Argument order must match DynamicMaterialThemeKt.c exactly. The class differs from
      // FiveColorThemeRestartLambda only by the error color.
      return DynamicMaterialThemeKt.c(this.seedColor, this.darkTheme, this.amoled, this.primary, this.secondary, this.tertiary, this.neutral, this.neutralVariant, this.error, this.style, this.contrastLevel, this.shapes, this.typography, this.animate, this.fidelity, this.animationSpec, this.content, this.changed, this.changedHigh, this.defaults, composer, changedFlags);
   }
}
