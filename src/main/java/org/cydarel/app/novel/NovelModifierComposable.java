package org.cydarel.app.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import org.cydarel.app.ui.SoundCardKt;

// Recompose lambda for composables taking (modifier, onClick, flag); kind selects the target.
public final class NovelModifierComposable implements X0.e_2 {
    /**
     * 0 comes from the modifier-first constructor and 1 from the enabled-first one. Both store the
     * same three values; only the target differs.
     */
    public final int kind;
    public final Modifier modifier;
    public final X0.a_2 content;
    public final boolean enabled;
    public final int changedBits;
    public final int defaultBits;

    public NovelModifierComposable(
            Modifier modifier,
            X0.a_2 content,
            boolean enabled,
            int changedBits,
            int defaultBits) {
        this.kind = 0;
        this.modifier = modifier;
        this.content = content;
        this.enabled = enabled;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    public NovelModifierComposable(
            boolean enabled,
            X0.a_2 content,
            Modifier modifier,
            int changedBits,
            int defaultBits) {
        this.kind = 1;
        this.enabled = enabled;
        this.content = content;
        this.modifier = modifier;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                return NovelScreenKt.recomposeActionButton(
                        modifier, content, enabled, changedBits, defaultBits, (Composer) composer, (Integer) changed);
            // Both targets get their arguments in the same order whichever constructor ran, so
            // kind alone tells them apart.
            default:
                return SoundCardKt.recomposeSoundCardButton(
                        modifier, content, enabled, changedBits, defaultBits, (Composer) composer, (Integer) changed);
        }
    }
}
