/*
 * Holds every argument of one SoundsScreenContent call so Compose can restart it when the grid's
 * scope is invalidated. The constructor only copies values into final fields. invoke replays them
 * in SoundsScreenContent's parameter order with the composer that Compose supplies.
 */
package org.cydarel.app.ui;

import android.content.Context;

import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.MutableState;

import java.util.List;
import java.util.Map;

import org.cydarel.app.audio.AudioManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recompose lambda of the sounds grid.
public final class SoundsGridComposable implements Function2 {
    /**
     * The list, map and state holders are kept by reference, so a restart sees whatever they
     * contain at that moment, while hasMore and columns keep the values they had when this lambda
     * was built.
     */
    public final List sounds;
    public final Map volumes;
    public final AudioManager audioManager;
    public final Context context;
    public final boolean hasMore;
    public final int columns;
    public final MutableState selectedSound;
    public final MutableState expandedSounds;
    public final LazyGridState lazyGridState;
    public final Function0 onLoadMore;
    public final Function2 setVolume;
    public final Function2 setLocalFadeOutEnabled;
    /**
     * changedBits and defaultBits both pass through updateChangedFlags, but only changedBits gets
     * its low bit forced; $changed$ is handed on untouched as the last argument.
     */
    public final int changedBits;
    public final int defaultBits;
    public final int $changed$;

    public SoundsGridComposable(
            List sounds,
            Map volumes,
            AudioManager audioManager,
            Context context,
            boolean hasMore,
            int columns,
            MutableState selectedSound,
            MutableState expandedSounds,
            LazyGridState lazyGridState,
            Function0 onLoadMore,
            Function2 setVolume,
            Function2 setLocalFadeOutEnabled,
            int changedBits,
            int defaultBits,
            int $changed$) {
        this.sounds = sounds;
        this.volumes = volumes;
        this.audioManager = audioManager;
        this.context = context;
        this.hasMore = hasMore;
        this.columns = columns;
        this.selectedSound = selectedSound;
        this.expandedSounds = expandedSounds;
        this.lazyGridState = lazyGridState;
        this.onLoadMore = onLoadMore;
        this.setVolume = setVolume;
        this.setLocalFadeOutEnabled = setLocalFadeOutEnabled;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
        this.$changed$ = $changed$;
    }

    /**
     * Re-runs SoundsScreenContent, the grid's composable; it takes no onLoadMore, so that value is
     * not passed on. changed is not read.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        // Forcing the low bit of changedBits makes Compose treat this as a forced restart, so the
        // call is not skipped even when no argument changed.
        SoundsScreenContentKt.SoundsScreenContent(
                sounds,
                volumes,
                audioManager,
                context,
                hasMore,
                columns,
                selectedSound,
                expandedSounds,
                lazyGridState,
                setVolume,
                setLocalFadeOutEnabled,
                (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(changedBits | 1),
                RecomposeScopeImplKt.updateChangedFlags(defaultBits),
                $changed$);
        return Unit.INSTANCE;
    }
}
