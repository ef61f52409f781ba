package org.cydarel.app.ui.settings;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class SettingsScreenAction implements Function0 {
    public final int id;
    public final MutableState state;

    /**
     * Unlike several sibling actions, the id comes first here and the state second.
     */
    public SettingsScreenAction(int i, MutableState mutableState) {
        this.id = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 12 each toggle a separate option. Any other id, not just 13, falls through to
        // the tomato timer toggle, so new ids need a case before the default.
        switch (this.id) {
            case 0:
                return SettingsScreenKt$SettingsScreen$24.toggleOption(this.state);
            case 1:
                return SettingsScreenKt.toggleOptionThree(this.state);
            case 2:
                return SettingsScreenKt.toggleOptionFour(this.state);
            case 3:
                return SettingsScreenKt.toggleOptionFive(this.state);
            case 4:
                return SettingsScreenKt.toggleOptionSix(this.state);
            case 5:
                return SettingsScreenKt.toggleOptionSeven(this.state);
            case 6:
                return SettingsScreenKt.toggleOptionEight(this.state);
            case 7:
                return SettingsScreenKt.toggleOptionNine(this.state);
            case 8:
                return SettingsScreenKt.toggleOptionTen(this.state);
            case 9:
                return SettingsScreenKt.toggleOptionEleven(this.state);
            case 10:
                return SettingsScreenKt.toggleOptionTwelve(this.state);
            case 11:
                return SettingsScreenKt.toggleOptionThirteen(this.state);
            case 12:
                return SettingsScreenKt.toggleOptionFourteen(this.state);
            default:
                TomatoTimerViewKt.toggleTimerState(this.state);
                return kotlin.Unit.INSTANCE;
        }
    }
}
