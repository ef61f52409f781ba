package org.cydarel.app.ui.components;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

/**
 * Wraps one state and picks the function by variant. 0 and 1 update import component state, and
 * any other value resets the recent play dialog count.
 */
public final class StateReadAction implements Function0 {
    public final int variant;

    public final MutableState state;

    public StateReadAction(int variant, MutableState state) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0 ->  {
                return AudioImportComponentsKt.updatePermissionDialogState(state);
            }
            case 1 ->  {
                return AudioImportComponentsKt.updateActivePlayerState(state);
            }
            default ->  {
                return RecentPlayDialogKt.resetRecentPlayDialogCount(state);
            }
        }
    }
}
