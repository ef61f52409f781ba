/*
 * A Function0 that closes over a dialog flag and a kind number, so the screen can pass it where a
 * () -> Unit is expected. Kinds 0 to 2 hide the dialog, 3 shows it, and any other kind toggles it.
 */
package org.cydarel.app.ui.starsky;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Zero-argument action over one MutableState. Only kind decides which target runs.
 */
public final class DialogStateAction implements Function0 {
    // Selects which target invoke dispatches to.
    public final int kind;
    /**
     * Kept raw. The StarSkyScreenKt helpers it is passed to take MutableState<Boolean>, so it must
     * hold a Boolean.
     */
    public final MutableState state;

    public DialogStateAction(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        // Kinds 0 to 3 are matched exactly; kinds 0 to 2 all hide. Any other value, including a
        // negative one, falls through to toggleDialog, so an unexpected kind toggles the dialog
        // instead of failing.
        switch (kind) {
            case 0:
                StarSkyScreenKt.hideDialog(this.state);
                break;
            case 1:
                StarSkyScreenKt.hideDialog(this.state);
                break;
            case 2:
                StarSkyScreenKt.hideDialog(this.state);
                break;
            case 3:
                StarSkyScreenKt.showDialog(this.state);
                break;
            default:
                StarSkyScreenKt.toggleDialog(this.state);
                break;
        }
        // Function0 returns Object, and Unit.INSTANCE is what a Kotlin () -> Unit returns.
        return Unit.INSTANCE;
    }
}
