/*
 * Builds the items of the sounds grid inside a LazyGridScope by forwarding thirteen captured
 * values and the scope to buildSoundGridItems. The grid calls invoke with its LazyGridScope as the
 * argument. The same captured sounds, volumes, state holders and callbacks are handed on each
 * time.
 */
package org.cydarel.app.ui;

import android.content.Context;

import androidx.compose.foundation.lazy.grid.LazyGridScope;
import androidx.compose.material3.ColorScheme;
import androidx.compose.runtime.MutableState;

import java.util.List;
import java.util.Map;

import org.cydarel.app.audio.AudioManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// LazyGridScope content lambda of the sounds grid.
public final class SoundsGridContent implements Function1 {
    public final List sounds;
    public final Map volumes;
    public final boolean isPlaying;
    public final int columns;
    public final MutableState selectedSound;
    public final MutableState expandedSounds;
    /**
     * Unlike the restart lambda SoundsGridComposable, this lambda carries onLoadMore and passes it
     * to buildSoundGridItems.
     */
    public final Function0 onLoadMore;
    public final AudioManager audioManager;
    public final Context context;
    /**
     * coroutineScope and colorScheme are captured here rather than supplied by the grid, so every
     * invoke uses the scope and colours in force when this lambda was made.
     */
    public final CoroutineScope coroutineScope;
    public final Function2 setVolume;
    public final Function2 setLocalFadeOutEnabled;
    public final ColorScheme colorScheme;

    public SoundsGridContent(
            List sounds,
            Map volumes,
            boolean isPlaying,
            int columns,
            MutableState selectedSound,
            MutableState expandedSounds,
            Function0 onLoadMore,
            AudioManager audioManager,
            Context context,
            CoroutineScope coroutineScope,
            Function2 setVolume,
            Function2 setLocalFadeOutEnabled,
            ColorScheme colorScheme) {
        this.sounds = sounds;
        this.volumes = volumes;
        this.isPlaying = isPlaying;
        this.columns = columns;
        this.selectedSound = selectedSound;
        this.expandedSounds = expandedSounds;
        this.onLoadMore = onLoadMore;
        this.audioManager = audioManager;
        this.context = context;
        this.coroutineScope = coroutineScope;
        this.setVolume = setVolume;
        this.setLocalFadeOutEnabled = setLocalFadeOutEnabled;
        this.colorScheme = colorScheme;
    }

    @Override
    public final Object invoke(Object scope) {
        // scope must be a LazyGridScope or the cast throws; it is passed last, after the captured
        // values, as buildSoundGridItems expects.
        SoundsScreenContentKt.buildSoundGridItems(
                sounds,
                volumes,
                isPlaying,
                columns,
                selectedSound,
                expandedSounds,
                onLoadMore,
                audioManager,
                context,
                coroutineScope,
                setVolume,
                setLocalFadeOutEnabled,
                colorScheme,
                (LazyGridScope) scope);
        return Unit.INSTANCE;
    }
}
