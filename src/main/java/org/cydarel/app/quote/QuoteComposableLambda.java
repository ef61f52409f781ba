/*
 * Re-runs one of three composables on recomposition: DailyQuoteDialog, BackgroundOptionItem or
 * DarkModeOptionItem. item and secondary are held as Object. That lets one class carry either a
 * Quote with a second callback or an enum option with a Modifier. kind decides which casts invoke
 * makes: the Quote constructor fixes it to 0, while the enum constructor takes it from its caller.
 * Each branch forces the low bit of the changed mask and passes the default mask on.
 */
package org.cydarel.app.quote;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import org.cydarel.app.theme.DarkModeOption;
import org.cydarel.app.ui.BackgroundSelection;
import org.cydarel.app.ui.components.BackgroundSelectionDialogKt;
import org.cydarel.app.ui.components.CommonComponentsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recompose lambda for the quote dialog and option items; kind selects the target.
public final class QuoteComposableLambda implements Function2 {
    public final int kind;
    /**
     * A Quote for kind 0, a BackgroundSelection for kind 1 and a DarkModeOption for any other
     * kind.
     */
    public final Object item;
    public final boolean enabled;
    public final Function0 onAction;
    /**
     * The second Function0 for kind 0 and a Modifier for the other kinds.
     */
    public final Object secondary;
    public final int changedBits;
    public final int defaultBits;

    // 通用构造 用于 Recompose 委托
    public QuoteComposableLambda(Enum item,
                                 boolean enabled,
                                 Function0 onAction,
                                 Object secondary,
                                 int changedBits,
                                 int defaultBits,
                                 int kind) {
        // Pass 1 for a BackgroundSelection with a Modifier, and any other value
        // for a DarkModeOption with a Modifier. Passing 0 here casts the enum to Quote and throws.
        this.kind = kind;
        this.item = item;
        this.enabled = enabled;
        this.onAction = onAction;
        this.secondary = secondary;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Puts the callbacks before enabled, unlike the enum constructor; invoke restores
     * DailyQuoteDialog's order of quote, onAction, secondary, enabled.
     */
    public QuoteComposableLambda(Quote item,
                                 Function0 onAction,
                                 Function0 secondary,
                                 boolean enabled,
                                 int changedBits,
                                 int defaultBits) {
        this.kind = 0;
        this.item = item;
        this.onAction = onAction;
        this.secondary = secondary;
        this.enabled = enabled;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The changed argument is not read; only the stored masks reach the target.
        switch (kind) {
            case 0:
                DailyQuoteDialogKt.DailyQuoteDialog(
                        (Quote) item,
                        onAction,
                        (Function0) secondary,
                        enabled,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedBits | 1),
                        defaultBits);
                return Unit.INSTANCE;
            case 1:
                BackgroundSelectionDialogKt.BackgroundOptionItem(
                        (BackgroundSelection) item,
                        enabled,
                        onAction,
                        (Modifier) secondary,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedBits | 1),
                        defaultBits);
                return Unit.INSTANCE;
            // Every kind other than 0 or 1 lands here. A BackgroundSelection stored with such a
            // kind fails at the DarkModeOption cast with a ClassCastException rather than drawing
            // the wrong item.
            default:
                CommonComponentsKt.DarkModeOptionItem(
                        (DarkModeOption) item,
                        enabled,
                        onAction,
                        (Modifier) secondary,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedBits | 1),
                        defaultBits);
                return Unit.INSTANCE;
        }
    }
}
