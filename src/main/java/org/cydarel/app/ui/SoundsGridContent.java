package org.cydarel.app.ui;

import android.content.Context;

import androidx.compose.foundation.lazy.grid.LazyGridScope;
import androidx.compose.material3.ColorScheme;
import androidx.compose.runtime.MutableState;

import java.util.List;
import java.util.Map;

import org.cydarel.app.audio.AudioManager;

// LazyGridScope content lambda of the sounds grid.
public final class SoundsGridContent implements X0.c_2 {
    /**
     * All fields are final. New values for the plain fields need a new instance; only the
     * MutableState holders let a later invoke see changed values through them.
     */
    public final List sounds;
    public final Map volumes;
    public final boolean isPlaying;
    public final int columns;
    public final MutableState selectedSound;
    public final MutableState expandedSounds;
    public final X0.a_2 onLoadMore;
    public final AudioManager audioManager;
    public final Context context;
    public final i1.w_2 coroutineScope;
    public final X0.e_2 setVolume;
    public final X0.e_2 setLocalFadeOutEnabled;
    public final ColorScheme colorScheme;

    public SoundsGridContent(
            List sounds,
            Map volumes,
            boolean isPlaying,
            int columns,
            MutableState selectedSound,
            MutableState expandedSounds,
            X0.a_2 onLoadMore,
            AudioManager audioManager,
            Context context,
            i1.w_2 coroutineScope,
            X0.e_2 setVolume,
            X0.e_2 setLocalFadeOutEnabled,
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

    /**
     * scope must be a LazyGridScope. It goes last, after every captured value, to match the
     * parameter order of buildSoundGridItems.
     */
    @Override
    public final Object invoke(Object scope) {
        return SoundsScreenContentKt.buildSoundGridItems(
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
    }
}
