package com.materialkolor;

import X0.e_2;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;

// Restart lambda for the theme composable taking six optional colors.
public final class b_2 implements e_2 {
   /**
    * Fields follow the constructor order so invoke can pass them straight back. The six Color
    * slots e to j are the optional colors.
    */
   public final long b;
   public final boolean c;
   public final boolean d;
   public final Color e;
   public final Color f;
   public final Color g;
   public final Color h;
   public final Color i;
   public final Color j;
   public final PaletteStyle k;
   public final double l;
   public final Shapes m;
   public final Typography n;
   public final boolean o;
   public final boolean p;
   public final AnimationSpec q;
   public final e_2 r;
   public final int s;
   public final int t;
   public final int u;

   /**
    * Two changed words and the defaults mask are captured and replayed unchanged on every restart.
    */
   public b_2(long seedColor, boolean darkTheme, boolean amoled, Color primary, Color secondary, Color tertiary, Color neutral, Color neutralVariant, Color error, PaletteStyle style, double contrastLevel, Shapes shapes, Typography typography, boolean animate, boolean fidelity, AnimationSpec animationSpec, e_2 content, int changed, int changedHigh, int defaults) {
      this.b = seedColor;
      this.c = darkTheme;
      this.d = amoled;
      this.e = primary;
      this.f = secondary;
      this.g = tertiary;
      this.h = neutral;
      this.i = neutralVariant;
      this.j = error;
      this.k = style;
      this.l = contrastLevel;
      this.m = shapes;
      this.n = typography;
      this.o = animate;
      this.p = fidelity;
      this.q = animationSpec;
      this.r = content;
      this.s = changed;
      this.t = changedHigh;
      this.u = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      int changedFlags = (Integer) changedArg;
      int changedHigh = this.t;
      int defaults = this.u;
      // Argument order must match DynamicMaterialThemeKt.c exactly. The class differs from c_2
      // only by the error color in j.
      return DynamicMaterialThemeKt.c(this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, this.n, this.o, this.p, this.q, this.r, this.s, changedHigh, defaults, composer, changedFlags);
   }
}
