/*
 * Carries two untyped arguments plus Compose's masks so that one class can restart
 * QuoteHistoryScreen, AnimatedBackground, AudioImportButton or SettingsOptionGroup. The caller
 * supplies kind together with the pair, and invoke casts first and second according to it. The
 * changed argument of invoke is never read; the stored masks are used instead.
 */
package org.cydarel.app.quote;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import org.cydarel.app.ui.BackgroundSelection;
import org.cydarel.app.ui.components.AnimatedBackgroundKt;
import org.cydarel.app.ui.components.AudioImportComponentsKt;
import org.cydarel.app.ui.settings.SettingsComponentsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recompose lambda for two-argument composables; kind selects the target.
public final class QuoteTwoArgComposableLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int changedBits;
    public final int defaultBits;

    /**
     * kind must match the pair. 0 takes two Function0 callbacks, 1 a BackgroundSelection and a
     * Modifier, 2 a Function1 and a Modifier, and any other value a String and a List. Only the
     * casts in invoke check this.
     */
    public QuoteTwoArgComposableLambda(Object first, Object second, int changedBits, int defaultBits, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Kinds 0, 1 and 2 each map to one composable; every other value, negative ones included,
        // reaches the SettingsOptionGroup branch.
        switch (kind) {
            case 0:
                QuoteHistoryScreenKt.QuoteHistoryScreen(
                        (Function0) first,
                        (Function0) second,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedBits | 1),
                        defaultBits);
                return Unit.INSTANCE;
            case 1:
                AnimatedBackgroundKt.AnimatedBackground(
                        (BackgroundSelection) first,
                        (Modifier) second,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedBits | 1),
                        defaultBits);
                return Unit.INSTANCE;
            case 2:
                AudioImportComponentsKt.AudioImportButton(
                        (Function1) first,
                        (Modifier) second,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedBits | 1),
                        defaultBits);
                return Unit.INSTANCE;
            // SettingsOptionGroup takes only one mask, so defaultBits is dropped for this kind;
            // its changed mask still gets the low bit forced.
            default:
                SettingsComponentsKt.SettingsOptionGroup(
                        (String) first,
                        (List) second,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
        }
    }
}
