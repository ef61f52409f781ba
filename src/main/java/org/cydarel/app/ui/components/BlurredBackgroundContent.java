package org.cydarel.app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class BlurredBackgroundContent implements Function2 {
    public final Modifier modifier;

    public final float alpha;

    public final long tint;

    public final long color;

    public final int changed;

    public final int changedBits;

    /**
     * alpha is the first constructor parameter but goes second in BlurredBackground, which starts
     * with modifier.
     */
    public BlurredBackgroundContent(float alpha, Modifier modifier, long tint, long color, int changed, int changedBits) {
        this.modifier = modifier;
        this.alpha = alpha;
        this.tint = tint;
        this.color = color;
        this.changed = changed;
        this.changedBits = changedBits;
    }

    /**
     * Re-calls BlurredBackground with the Composer, the stored changed flags and changedBits as its
     * defaults mask.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        BlurredBackgroundKt.BlurredBackground(modifier, alpha, tint, color, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changedBits);
        return Unit.INSTANCE;
    }
}
