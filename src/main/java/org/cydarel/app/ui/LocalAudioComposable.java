package org.cydarel.app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recompose lambda for composables taking (modifier, onBack); kind selects the target.
public final class LocalAudioComposable implements Function2 {
    /**
     * 0 recomposes the local audio screen and any other value the sounds header. Both take the
     * same modifier, onBack and two ints.
     */
    public final int kind;
    public final Modifier modifier;
    public final Function0 onBack;
    public final int rawChanged;
    public final int changed1;

    public LocalAudioComposable(Modifier modifier, Function0 onBack, int rawChanged, int changed1, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.onBack = onBack;
        this.rawChanged = rawChanged;
        this.changed1 = changed1;
    }

    /**
     * After the composer, rawChanged goes on with its re-run bit set and changed1 as the defaults
     * mask; the caller's changed value is not read.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                LocalAudioScreenKt.LocalAudioScreen(modifier, onBack, (Composer) composer, rawChanged | 1, changed1);
                return Unit.INSTANCE;
            default:
                SoundsScreenContentKt.SoundsHeader(modifier, onBack, (Composer) composer, rawChanged | 1, changed1);
                return Unit.INSTANCE;
        }
    }
}
