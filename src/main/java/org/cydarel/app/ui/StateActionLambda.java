/*
 * Runs one of several fixed actions on a single MutableState, chosen by an integer index given at
 * construction. The actions dismiss a sound card menu, reset or update the state, collapse the
 * floating button, or switch edit mode and the preset dialog on the sounds screen. The state is
 * captured once and handed to the chosen target on each invoke(), so repeated calls act on the
 * same object. The result is always Unit; what the state holds afterwards depends on the target.
 */
package org.cydarel.app.ui;

import kotlin.Unit;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class StateActionLambda implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int index;
    public final MutableState state;

    /**
     * The index is not checked here; its effect is decided only at invoke() time, so a wrong
     * number shows up as a wrong action.
     */
    public StateActionLambda(int i, MutableState mutableState) {
        this.index = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Only indexes 0 to 28 are matched. Any other value, including a negative one, falls to
        // the default branch and resets the state instead of failing. Callers pass raw
        // integers, so existing numbers must keep their targets and new cases belong before
        // default.
        switch (this.index) {
            // Indexes 0 to 2, 20 and 22 to 24 all dismiss the menu from its title; 19 and 21 use
            // the batch and overlay variants instead.
            case 0:
                SoundCardColumnContent.Companion.dismissMenuFromTitle(this.state);
                return Unit.INSTANCE;
            case 1:
                SoundCardColumnContent.Companion.dismissMenuFromTitle(this.state);
                return Unit.INSTANCE;
            case 2:
                SoundCardColumnContent.Companion.dismissMenuFromTitle(this.state);
                return Unit.INSTANCE;
            case 3:
                // Indexes 3, 5 to 8, 10, 18 and 28 make this same call.
                MainScreenContentKt.resetBooleanState(this.state);
                return Unit.INSTANCE;
            case 4:
                // The only case that goes through updateBooleanState, and it always passes true.
                org.cydarel.app.MainActivityKt.updateBooleanState(this.state, true);
                return Unit.INSTANCE;
            case 5:
                MainScreenContentKt.resetBooleanState(this.state);
                return Unit.INSTANCE;
            case 6:
                MainScreenContentKt.resetBooleanState(this.state);
                return Unit.INSTANCE;
            case 7:
                MainScreenContentKt.resetBooleanState(this.state);
                return Unit.INSTANCE;
            case 8:
                MainScreenContentKt.resetBooleanState(this.state);
                return Unit.INSTANCE;
            case 9:
                // Uses the on-dismiss variant of the reset, unlike its neighbours 8 and 10.
                MainScreenContentKt.resetBooleanStateOnDismiss(this.state);
                return Unit.INSTANCE;
            case 10:
                MainScreenContentKt.resetBooleanState(this.state);
                return Unit.INSTANCE;
            case 11:
                // Indexes 11 to 14 each call their own collapse action, all on the same state.
                MainScreenPageContentKt.soundsCollapseAction(this.state);
                return Unit.INSTANCE;
            case 12:
                MainScreenPageContentKt.forceCollapseAction(this.state);
                return Unit.INSTANCE;
            case 13:
                MainScreenPageContentKt.starSkyCollapseAction(this.state);
                return Unit.INSTANCE;
            case 14:
                MainScreenPageContentKt.settingsCollapseAction(this.state);
                return Unit.INSTANCE;
            case 15:
                // Indexes 15 to 17 share the brief floating-button collapse.
                MainScreenSettingsContent.collapseFloatingButtonBriefly(this.state);
                return Unit.INSTANCE;
            case 16:
                MainScreenSettingsContent.collapseFloatingButtonBriefly(this.state);
                return Unit.INSTANCE;
            case 17:
                MainScreenSettingsContent.collapseFloatingButtonBriefly(this.state);
                return Unit.INSTANCE;
            case 18:
                MainScreenContentKt.resetBooleanState(this.state);
                return Unit.INSTANCE;
            case 19:
                SoundCardColumnContent.Companion.dismissMenuFromBatch(this.state);
                return Unit.INSTANCE;
            case 20:
                SoundCardColumnContent.Companion.dismissMenuFromTitle(this.state);
                return Unit.INSTANCE;
            case 21:
                SoundCardColumnContent.Companion.dismissMenuFromOverlay(this.state);
                return Unit.INSTANCE;
            case 22:
                SoundCardColumnContent.Companion.dismissMenuFromTitle(this.state);
                return Unit.INSTANCE;
            case 23:
                SoundCardColumnContent.Companion.dismissMenuFromTitle(this.state);
                return Unit.INSTANCE;
            case 24:
                SoundCardColumnContent.Companion.dismissMenuFromTitle(this.state);
                return Unit.INSTANCE;
            case 25:
                // Indexes 25 to 27 drive the sounds screen: enabling and disabling edit mode and
                // dismissing the preset dialog.
                SoundsScreenBodyLambda.enableEditMode(this.state);
                return Unit.INSTANCE;
            case 26:
                SoundsScreenBodyLambda.disableEditMode(this.state);
                return Unit.INSTANCE;
            case 27:
                SoundsScreenBodyLambda.dismissPresetDialog(this.state);
                return Unit.INSTANCE;
            case 28:
                MainScreenContentKt.resetBooleanState(this.state);
                return Unit.INSTANCE;
            default:
                MainScreenContentKt.resetBooleanState(this.state);
                return Unit.INSTANCE;
        }
    }
}
