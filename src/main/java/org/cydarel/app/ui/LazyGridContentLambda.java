/*
 * Captures eleven values and, given a LazyGridScope, hands them all to
 * SoundsScreenContentKt.LazyGridContent to fill the grid. The values are the items and their
 * playing states, animation and column settings, pinned and favourite state, the audio manager,
 * context and scope, and two change callbacks. The fields are fixed at construction, so each
 * invoke() builds the content from the same references. Later changes reach it only through the
 * objects themselves, such as the MutableState values.
 */
package org.cydarel.app.ui;

import android.content.Context;

import androidx.compose.foundation.lazy.grid.LazyGridScope;
import androidx.compose.runtime.MutableState;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.cydarel.app.audio.AudioManager;
import kotlinx.coroutines.CoroutineScope;

public final class LazyGridContentLambda implements Function1 {
    public final List items;
    public final Map playingStates;
    public final boolean hideAnimation;
    public final int columnsCount;
    public final MutableState pinnedSounds;
    public final MutableState favoriteSounds;
    public final AudioManager audioManager;
    public final Context context;
    public final CoroutineScope scope;
    public final Function2 onPinnedChange;
    public final Function2 onFavoriteChange;

    public LazyGridContentLambda(List items, Map playingStates, boolean hideAnimation, int columnsCount, MutableState pinnedSounds, MutableState favoriteSounds, AudioManager audioManager, Context context, CoroutineScope scope, Function2 onPinnedChange, Function2 onFavoriteChange) {
        this.items = items;
        this.playingStates = playingStates;
        this.hideAnimation = hideAnimation;
        this.columnsCount = columnsCount;
        this.pinnedSounds = pinnedSounds;
        this.favoriteSounds = favoriteSounds;
        this.audioManager = audioManager;
        this.context = context;
        this.scope = scope;
        this.onPinnedChange = onPinnedChange;
        this.onFavoriteChange = onFavoriteChange;
    }

    /**
     * The argument is cast to LazyGridScope and passed last, after the captured values, matching
     * LazyGridContent's parameter order.
     */
    @Override
    public final Object invoke(Object obj) {
        SoundsScreenContentKt.LazyGridContent(this.items, this.playingStates, this.hideAnimation, this.columnsCount, this.pinnedSounds, this.favoriteSounds, this.audioManager, this.context, this.scope, this.onPinnedChange, this.onFavoriteChange, (LazyGridScope) obj);
        return Unit.INSTANCE;
    }
}
