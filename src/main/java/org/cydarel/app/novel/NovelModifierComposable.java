/*
 * Captures a modifier, a click callback and a boolean so Compose can re-run either ActionButton or
 * SoundCardButton on recomposition. The constructor with the Modifier first sets kind 0 for
 * ActionButton. The one with the boolean first sets kind 1 for SoundCardButton. invoke passes the
 * values in the same order its target's constructor took them.
 */
package org.cydarel.app.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import org.cydarel.app.ui.SoundCardKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recompose lambda for composables taking (modifier, onClick, flag); kind selects the target.
public final class NovelModifierComposable implements Function2 {
    /**
     * Set only by the constructors, to 0 or 1; invoke sends 0 to ActionButton and everything else
     * to SoundCardButton.
     */
    public final int kind;
    public final Modifier modifier;
    public final Function0 onClick;
    public final boolean enabled;
    public final int changedBits;
    public final int defaultBits;

    public NovelModifierComposable(
            Modifier modifier,
            Function0 onClick,
            boolean enabled,
            int changedBits,
            int defaultBits) {
        this.kind = 0;
        this.modifier = modifier;
        this.onClick = onClick;
        this.enabled = enabled;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    public NovelModifierComposable(
            boolean enabled,
            Function0 onClick,
            Modifier modifier,
            int changedBits,
            int defaultBits) {
        this.kind = 1;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // changed is ignored; both branches force the low bit of the stored changed mask and hand
        // the default mask on unchanged.
        switch (kind) {
            case 0:
                NovelScreenKt.ActionButton(
                        modifier, onClick, enabled, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), defaultBits);
                return Unit.INSTANCE;
            default:
                SoundCardKt.SoundCardButton(
                        enabled, onClick, modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), defaultBits);
                return Unit.INSTANCE;
        }
    }
}
