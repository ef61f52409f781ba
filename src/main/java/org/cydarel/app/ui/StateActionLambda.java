package org.cydarel.app.ui;

import kotlin.Unit;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/**
 * One Function0 that stands for thirty different no-argument actions over a single MutableState.
 * The index chosen at construction fixes which target invoke() calls for the life of the object.
 */
public final class StateActionLambda implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int index;
    public final MutableState state;

    public StateActionLambda(int i, MutableState mutableState) {
        this.index = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Only indexes 0 to 28 are matched. Any other value, including a negative one, falls to
        // the default branch and runs switch$0$lambda$2 instead of failing. Callers pass raw
        // integers, so existing numbers must keep their targets and new cases belong before
        // default.
        switch (this.index) {
            case 0:
                // Whatever the target returns is handed back unchanged to the caller of this
                // Function0.
                SoundCardColumnContent.Companion.dismissMenuFromTitle(this.state);
                return Unit.INSTANCE;
            case 1:
                SoundCardColumnContent.Companion.dismissMenuFromTitle(this.state);
                return Unit.INSTANCE;
            case 2:
                return FavoriteScreenKt$LocalAudioFileCard$5.dismissMenu$lambda$1$lambda$0(this.state);
            case 3:
                return FloatingPlayButtonKt$FloatingPlayButtonNew$14.invoke$lambda$1(this.state);
            case 4:
                return LocalAudioScreenKt$LocalAudioScreen$5$1$3.startSearch$lambda$4$lambda$3(this.state);
            case 5:
                return LocalAudioScreenKt$LocalAudioScreen$5$12.invoke$lambda$4$lambda$3(this.state);
            case 6:
                return LocalAudioScreenKt$LocalAudioScreen$5$17.invoke$lambda$9$lambda$8(this.state);
            case 7:
                return LocalAudioScreenKt$LocalAudioScreen$5$4.invoke$lambda$6$lambda$5(this.state);
            case 8:
                return LocalAudioScreenKt$LocalAudioScreen$5$5.invoke$lambda$7$lambda$6(this.state);
            case 9:
                MainScreenContentKt.resetBooleanStateOnDismiss(this.state);
                return Unit.INSTANCE;
            case 10:
                MainScreenContentKt.resetBooleanState(this.state);
                return Unit.INSTANCE;
            case 11:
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
                SoundsScreenBodyLambda.enableEditMode(this.state);
                return Unit.INSTANCE;
            case 26:
                SoundsScreenBodyLambda.disableEditMode(this.state);
                return Unit.INSTANCE;
            case 27:
                SoundsScreenBodyLambda.dismissPresetDialog(this.state);
                return Unit.INSTANCE;
            case 28:
                return FloatingPlayButtonKt.switch$0$lambda$1(this.state);
            default:
                return FloatingPlayButtonKt.switch$0$lambda$2(this.state);
        }
    }
}
