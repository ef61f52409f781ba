/*
 * Gives one no-argument action per index over four captured objects. The actions copy an error to
 * the clipboard, stop or expand the floating player, favourite or rename a local audio file from
 * its menu, or run a local-audio action on the main page. The slots are plain Objects whose types
 * depend on index, and each constructor places its values where the matching case reads them back.
 * A mismatch shows only as a ClassCastException when the action runs.
 */
package org.cydarel.app.ui;

import kotlin.Unit;
import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.platform.ClipboardManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.cydarel.app.audio.AudioManager;
import org.cydarel.app.audio.LocalAudioPlayer;
import org.cydarel.app.navigation.CydaRelNavigator;

public final class MultiArgActionLambda implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int index;
    public final Object second;
    public final Object first;
    public final Object third;
    public final Object fourth;

    /**
     * Sets index 4; the Context goes to second and the String to first, the layout that case 4
     * casts from.
     */
    public MultiArgActionLambda(Context context, String str, CydaRelNavigator cydaRelNavigator, MutableState mutableState) {
        this.index = 4;
        this.second = context;
        this.first = str;
        this.third = cydaRelNavigator;
        this.fourth = mutableState;
    }

    /**
     * Takes the index from the caller. The first MutableState goes to fourth, which cases 2 and 3
     * pass as their first argument. obj lands in first: a Context for case 2 and a MutableState
     * for case 3.
     */
    public MultiArgActionLambda(MutableState mutableState, Object obj, MutableState mutableState2, MutableState mutableState3, int i) {
        this.index = i;
        this.fourth = mutableState;
        this.first = obj;
        this.second = mutableState2;
        this.third = mutableState3;
    }

    /**
     * Sets index 5, reached through the default branch. fourth and third are filled in swapped
     * order and read back swapped there, so the call receives the constructor's arguments in their
     * original order.
     */
    public MultiArgActionLambda(HapticFeedback hapticFeedback, Function1 function1, MutableState mutableState, MutableState mutableState2) {
        this.index = 5;
        this.first = hapticFeedback;
        this.second = function1;
        this.fourth = mutableState;
        this.third = mutableState2;
    }

    /**
     * Fills the slots in argument order, which suits cases 0 and 1 because they read first to
     * fourth in that order.
     */
    public MultiArgActionLambda(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.index = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                CrashScreenKt.copyErrorToClipboard((String) this.first, (String) this.second, (ClipboardManager) this.third, (MutableState) this.fourth);
                return Unit.INSTANCE;
            case 1:
                FloatingPlayButtonKt.stopFloatingItem((FloatingPlayItem) this.first, (AudioManager) this.second, (LocalAudioPlayer) this.third, (Function0) this.fourth);
                return Unit.INSTANCE;
            case 2:
                LocalAudioScreenKt.favoriteFromMenu((MutableState) this.fourth, (Context) this.first, (MutableState) this.second, (MutableState) this.third);
                return Unit.INSTANCE;
            case 3:
                LocalAudioScreenKt.renameFromMenu((MutableState) this.fourth, (MutableState) this.first, (MutableState) this.second, (MutableState) this.third);
                return Unit.INSTANCE;
            case 4:
                MainScreenPageContentKt.localAudioAction((Context) this.second, (String) this.first, (CydaRelNavigator) this.third, (MutableState) this.fourth);
                return Unit.INSTANCE;
            default:
                FloatingPlayButtonKt.expandFloatingPlayer((HapticFeedback) this.first, (Function1) this.second, (MutableState) this.fourth, (MutableState) this.third);
                return Unit.INSTANCE;
        }
    }
}
