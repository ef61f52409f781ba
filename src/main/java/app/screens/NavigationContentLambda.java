/*
 * Restart lambda that Compose calls with a composer and change flags to re-run one of four
 * composables, picked by kind. The constructor takes changed and kind before item and list, unlike
 * the field order, so callers must keep that order. Item and list hold different types per kind,
 * and the casts in invoke assume the matching pair.
 */
package app.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.cydarel.app.navigation.CydaRelNavigator;
import org.cydarel.app.navigation.CydaRelNavigatorKt;
import org.cydarel.app.quote.QuoteHistoryItem;
import org.cydarel.app.quote.QuoteHistoryScreenKt;

public final class NavigationContentLambda implements Function2 {
    public final int kind;
    /**
     * Kind 0 holds a SnapshotStateList, kind 1 a SaveableStateHolder, kind 2 a CydaRelNavigator,
     * and any other kind a QuoteHistoryItem.
     */
    public final Object item;
    /**
     * Kind 0 holds a List, kind 1 a ComposableLambda, kind 2 a Function2 content, and any other
     * kind a Function0 click handler.
     */
    public final Object list;
    public final int changed;

    public NavigationContentLambda(int changed, int kind, Object item, Object list) {
        this.kind = kind;
        this.item = item;
        this.list = list;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        Integer changedValue = (Integer) changedArg;
        // The kind selects which composable is restarted.
        switch (kind) {
            case 0: {
                // getClass throws on a null argument, but the value is otherwise unused, because
                // the restart flags come from the stored changed value.
                changedValue.getClass();
                // Bit 0 forces the restarted call to recompose. For example, a stored 4 becomes 5.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                androidx.core.app.a_2.E((SnapshotStateList) this.item, (List) this.list, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                changedValue.getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                androidx.core.app.f_2.g((SaveableStateHolder) this.item, (ComposableLambda) this.list, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                // Kinds 2 and above pass both the stored flags and the incoming flags through
                // unchanged, leaving the forcing to the callee.
                int changedFlags = changedValue;
                Function2 content = (Function2) this.list;
                int changed = this.changed;
                return CydaRelNavigatorKt.navigatorContent((CydaRelNavigator) this.item, content, changed, composer, changedFlags);
            }
            default: {
                int changedFlags = changedValue;
                Function0 onClick = (Function0) this.list;
                int changed = this.changed;
                return QuoteHistoryScreenKt.quoteHistoryRow((QuoteHistoryItem) this.item, onClick, changed, composer, changedFlags);
            }
        }
    }
}
