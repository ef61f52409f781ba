package com.materialkolor;

import X0.e_2;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;

// Restart lambda for the theme composable taking five optional colors.
public final class c_2 implements e_2 {
   /**
    * Same layout as b_2 without the error color, so style sits in j and each later field moves one
    * letter earlier.
    */
   public final long b;
   public final boolean c;
   public final boolean d;
   public final Color e;
   public final Color f;
   public final Color g;
   public final Color h;
   public final Color i;
   public final PaletteStyle j;
   public final double k;
   public final Shapes l;
   public final Typography m;
   public final boolean n;
   public final boolean o;
   public final AnimationSpec p;
   public final e_2 q;
   public final int r;
   public final int s;
   public final int t;

   public c_2(long seedColor, boolean darkTheme, boolean amoled, Color primary, Color secondary, Color tertiary, Color neutral, Color neutralVariant, PaletteStyle style, double contrastLevel, Shapes shapes, Typography typography, boolean animate, boolean fidelity, AnimationSpec animationSpec, e_2 content, int changed, int changedHigh, int defaults) {
      this.b = seedColor;
      this.c = darkTheme;
      this.d = amoled;
      this.e = primary;
      this.f = secondary;
      this.g = tertiary;
      this.h = neutral;
      this.i = neutralVariant;
      this.j = style;
      this.k = contrastLevel;
      this.l = shapes;
      this.m = typography;
      this.n = animate;
      this.o = fidelity;
      this.p = animationSpec;
      this.q = content;
      this.r = changed;
      this.s = changedHigh;
      this.t = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      int changedFlags = (Integer) changedArg;
      int changedHigh = this.s;
      int defaults = this.t;
      // This targets DynamicMaterialThemeKt.a, not c. Swapping the two restart classes would shift
      // every argument after the colors.
      return DynamicMaterialThemeKt.a(this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, this.n, this.o, this.p, this.q, this.r, changedHigh, defaults, composer, changedFlags);
   }
}
