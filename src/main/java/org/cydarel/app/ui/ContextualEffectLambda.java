/*
 * Wraps four captured objects as a one-argument callback whose meaning depends on index. A float
 * sets the volume of a floating-player or local-audio item, a DisposableEffectScope starts the
 * pending-install effect, and an Integer starts a timer. The four slots hold different types per
 * index, and invoke() casts each slot back, so a slot filled for one index breaks under another.
 * The typed constructors fix both the index and the slot layout, while the generic one takes them
 * from the caller.
 */
package org.cydarel.app.ui;

import kotlin.Unit;
import android.content.Context;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

import org.cydarel.app.audio.AudioManager;
import org.cydarel.app.audio.LocalAudioPlayer;
import org.cydarel.app.timer.TimerManager;
import org.cydarel.app.update.UpdateViewModel;
import androidx.lifecycle.LifecycleOwner;
import kotlinx.coroutines.CoroutineScope;

public final class ContextualEffectLambda implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int index;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ContextualEffectLambda(Object first, Object second, Object third, Object fourth, int index) {
        this.index = index;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Sets index 3, which the switch reaches through its default branch; the TimerManager goes in
     * first and the AudioManager in second, matching the casts there.
     */
    public ContextualEffectLambda(AudioManager audioManager, TimerManager timerManager, Context context, MutableState mutableState) {
        this.index = 3;
        this.second = audioManager;
        this.first = timerManager;
        this.third = context;
        this.fourth = mutableState;
    }

    /**
     * Sets index 1; the player sits in third and the file in first, the order in which case 1
     * casts them back.
     */
    public ContextualEffectLambda(LocalAudioPlayer localAudioPlayer, LocalAudioFile localAudioFile, MutableIntState mutableIntState, MutableIntState mutableIntState2) {
        this.index = 1;
        this.third = localAudioPlayer;
        this.first = localAudioFile;
        this.second = mutableIntState;
        this.fourth = mutableIntState2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                FloatingPlayButtonKt.setFloatingItemVolume((FloatingPlayItem) this.first, (AudioManager) this.second, (LocalAudioPlayer) this.third, (MutableState) this.fourth, ((Float) obj).floatValue());
                return Unit.INSTANCE;
            case 1:
                LocalAudioScreenKt.setLocalAudioItemVolume((LocalAudioPlayer) this.third, (LocalAudioFile) this.first, (MutableIntState) this.second, (MutableIntState) this.fourth, ((Float) obj).floatValue());
                return Unit.INSTANCE;
            case 2:
                // This case returns the target's own result instead of Unit.
                return MainScreenKt.resumePendingInstallEffect((LifecycleOwner) this.first, (UpdateViewModel) this.second, (CoroutineScope) this.third, (String) this.fourth, (DisposableEffectScope) obj);
            default:
                SoundsScreenKt.startTimerFromDialog((AudioManager) this.second, (TimerManager) this.first, (Context) this.third, (MutableState) this.fourth, ((Integer) obj).intValue());
                return Unit.INSTANCE;
        }
    }
}
