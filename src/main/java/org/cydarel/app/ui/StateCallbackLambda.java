package org.cydarel.app.ui;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/**
 * A no-argument action over one MutableState, with fourteen targets spread across
 * FloatingPlayButtonKt, LocalAudioScreenKt and SoundsScreenKt.
 */
public final class StateCallbackLambda implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int index;
    public final MutableState state;

    public StateCallbackLambda(int i, MutableState mutableState) {
        this.index = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Only indexes 0 to 12 are matched. Index 13 and every out-of-range value run
        // SoundsScreen$lambda$26$lambda$1$lambda$0. Each number maps to one fixed target, so
        // callers' numbers must stay aligned with these cases.
        switch (this.index) {
            case 0:
                return FloatingPlayButtonKt.lambda$13$lambda$12$lambda$11$lambda$0(this.state);
            case 1:
                return FloatingPlayButtonKt.lambda$21$lambda$20$lambda$19$lambda$3(this.state);
            case 2:
                return FloatingPlayButtonKt.FloatingPlayButtonNew$lambda$2(this.state);
            case 3:
                return LocalAudioScreenKt.LocalAudioScreen$lambda$1(this.state);
            case 4:
                return LocalAudioScreenKt.LocalAudioScreen$lambda$5(this.state);
            case 5:
                return LocalAudioScreenKt.LocalAudioScreen$lambda$3(this.state);
            case 6:
                return LocalAudioScreenKt.LocalAudioScreen$lambda$14(this.state);
            case 7:
                return SoundsScreenKt.SoundsScreen$lambda$4$lambda$3$lambda$2(this.state);
            case 8:
                return SoundsScreenKt.SoundsScreen$lambda$26$lambda$1$lambda$0$lambda$25(this.state);
            case 9:
                return SoundsScreenKt.SoundsScreen$lambda$26$lambda$3$lambda$2$lambda$1(this.state);
            case 10:
                return SoundsScreenKt.SoundsScreen$lambda$35$lambda$34$lambda$33(this.state);
            case 11:
                return SoundsScreenKt.SoundsScreen$lambda$28(this.state);
            case 12:
                return SoundsScreenKt.updateScreenState(this.state);
            default:
                return SoundsScreenKt.SoundsScreen$lambda$26$lambda$1$lambda$0(this.state);
        }
    }
}
