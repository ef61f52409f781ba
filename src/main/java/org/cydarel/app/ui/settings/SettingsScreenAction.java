/*
 * Wraps one MutableState into a no-argument Kotlin function that uses id to hand it either to
 * SettingsScreenKt.toggleOption or to TomatoTimerViewKt.toggleTimerState.
 */
package org.cydarel.app.ui.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class SettingsScreenAction implements Function0 {
    public final int id;
    /**
     * Final and set once, so every invoke of one instance acts on this same state object,
     * whichever branch the id selects.
     */
    public final MutableState state;

    public SettingsScreenAction(int id, MutableState state) {
        this.id = id;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 12 each toggle the option their state stands for. Any other id, not just 13,
        // falls through to the tomato timer toggle, so new ids need a case before the default.
        switch (this.id) {
            // All thirteen cases make the identical call with the identical state. Choosing among
            // ids 0 to 12 therefore changes nothing at run time; they differ only from the default
            // branch.
            case 0:
                SettingsScreenKt.toggleOption(this.state);
                return Unit.INSTANCE;
            case 1:
                SettingsScreenKt.toggleOption(this.state);
                return Unit.INSTANCE;
            case 2:
                SettingsScreenKt.toggleOption(this.state);
                return Unit.INSTANCE;
            case 3:
                SettingsScreenKt.toggleOption(this.state);
                return Unit.INSTANCE;
            case 4:
                SettingsScreenKt.toggleOption(this.state);
                return Unit.INSTANCE;
            case 5:
                SettingsScreenKt.toggleOption(this.state);
                return Unit.INSTANCE;
            case 6:
                SettingsScreenKt.toggleOption(this.state);
                return Unit.INSTANCE;
            case 7:
                SettingsScreenKt.toggleOption(this.state);
                return Unit.INSTANCE;
            case 8:
                SettingsScreenKt.toggleOption(this.state);
                return Unit.INSTANCE;
            case 9:
                SettingsScreenKt.toggleOption(this.state);
                return Unit.INSTANCE;
            case 10:
                SettingsScreenKt.toggleOption(this.state);
                return Unit.INSTANCE;
            case 11:
                SettingsScreenKt.toggleOption(this.state);
                return Unit.INSTANCE;
            case 12:
                SettingsScreenKt.toggleOption(this.state);
                return Unit.INSTANCE;
            default:
                TomatoTimerViewKt.toggleTimerState(this.state);
                // kotlin.Unit is the same class as the imported Unit, so every branch returns the
                // one Unit.INSTANCE singleton.
                return kotlin.Unit.INSTANCE;
        }
    }
}
