/*
 * Pairs two captured objects with an index. On invoke() it casts them to the types that index's
 * target needs and passes along the single argument: a Float for the volume slider, a
 * DisposableEffectScope for the three listener and service effects, or an ImageView for the card
 * tint. The constructor takes the index and slots unchecked, so a caller must fill first and
 * second with the types its index expects, or invoke() throws ClassCastException.
 */
package org.cydarel.app.ui;

import kotlin.Unit;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.widget.ImageView;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

import org.cydarel.app.audio.AudioManager;
import org.cydarel.app.timer.TimerManager;

public final class DisposableEffectLambda implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int index;
    public final Object first;
    public final Object second;

    public DisposableEffectLambda(int index, Object first, Object second) {
        this.index = index;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                SoundDialogsKt.onVolumeSliderChange((Function1) this.first, (MutableState) this.second, ((Float) obj).floatValue());
                return Unit.INSTANCE;
            case 1:
                // The effect cases return the target's result; the slider and tint cases return
                // Unit.
                return LocalAudioScreenKt.registerLocalAudioTimerListener((TimerManager) this.first, (TimerManager.TimerListener) this.second, (DisposableEffectScope) obj);
            case 2:
                return MainScreenKt.musicServiceEffect((AudioManager) this.first, (Context) this.second, (DisposableEffectScope) obj);
            case 3:
                SoundCardKt.applyCardImageTint((ColorMatrix) this.first, (MutableState) this.second, (ImageView) obj);
                return Unit.INSTANCE;
            default:
                return SoundsScreenKt.registerTimerListener((TimerManager) this.first, (SoundsTimerListener) this.second, (DisposableEffectScope) obj);
        }
    }
}
