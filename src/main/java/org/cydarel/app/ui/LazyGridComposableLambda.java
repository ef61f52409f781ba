/*
 * Stores every argument of DefaultArea in final fields and replays the call when Compose invokes
 * the block with a Composer. The arguments run from the sound lists and playback maps to the
 * callbacks, coroutine scope and three changed masks. Only the first mask gets bit 0 forced on;
 * changed1 and changed2 go through updateChangedFlags as stored. The two Map fields are typed as
 * plain Map but cast to SnapshotStateMap at call time, so the caller must supply snapshot maps.
 */
package org.cydarel.app.ui;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.runtime.MutableState;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.cydarel.app.audio.AudioManager;
import org.cydarel.app.audio.AudioResourceManager;
import kotlinx.coroutines.CoroutineScope;

/**
 * Captures the arguments of the preset area's composable so the block can be replayed as a
 * Function2 of Composer and int.
 */
public final class LazyGridComposableLambda implements Function2 {
    /**
     * The reference is stored as given, so DefaultArea sees any changes made to this list before a
     * replay.
     */
    public final List soundItems;
    public final MutableState defaultSounds;
    public final MutableState favoriteSounds;
    /**
     * Cast to SnapshotStateMap in invoke(). Passing another Map type compiles here but throws
     * ClassCastException when the block runs.
     */
    public final Map playingStates;
    /**
     * The same cast as for playingStates applies; a plain HashMap here fails only on replay.
     */
    public final Map soundPlayingPreset;
    public final AudioManager audioManager;
    public final Context context;
    public final boolean isEditMode;
    public final Function1 onDoneClick;
    public final boolean hasSounds;
    public final boolean isAnySoundPlaying;
    public final boolean showMyFavorites;
    public final int activePreset;
    public final Function1 onActivePresetChange;
    public final Function2 onToggleSound;
    public final Function2 onToggleFavorite;
    public final Function0 action;
    public final boolean showDeleteButton;
    public final List localSounds;
    public final Set pinnedRemoteSoundIds;
    public final Map downloadingSounds;
    public final Set playingRemoteSounds;
    public final Function2 onToggleRemotePin;
    public final Function1 onDownloadSound;
    public final Function1 getSoundName;
    public final CoroutineScope scope;
    public final AudioResourceManager resourceManager;
    /**
     * First of three changed masks and the only one with bit 0 ORed in before the call, so a
     * stored 4 is passed to updateChangedFlags as 5.
     */
    public final int changed;
    /**
     * Passed to updateChangedFlags as stored, with no bit forced on; changed2 is handled the same
     * way.
     */
    public final int changed1;
    public final int changed2;
    public final int defaults;

    /**
     * Takes 31 values in field order. Arguments of the same type, such as the several Function1
     * and boolean values, are not told apart, so swapping two of them still compiles but mixes up
     * callbacks or flags.
     */
    public LazyGridComposableLambda(List soundItems, MutableState defaultSounds, MutableState favoriteSounds, Map playingStates, Map soundPlayingPreset, AudioManager audioManager, Context context, boolean isEditMode, Function1 onDoneClick, boolean hasSounds, boolean isAnySoundPlaying, boolean showMyFavorites, int activePreset, Function1 onActivePresetChange, Function2 onToggleSound, Function2 onToggleFavorite, Function0 action, boolean showDeleteButton, List localSounds, Set pinnedRemoteSoundIds, Map downloadingSounds, Set playingRemoteSounds, Function2 onToggleRemotePin, Function1 onDownloadSound, Function1 getSoundName, CoroutineScope scope, AudioResourceManager resourceManager, int changed, int changed1, int changed2, int defaults) {
        this.soundItems = soundItems;
        this.defaultSounds = defaultSounds;
        this.favoriteSounds = favoriteSounds;
        this.playingStates = playingStates;
        this.soundPlayingPreset = soundPlayingPreset;
        this.audioManager = audioManager;
        this.context = context;
        this.isEditMode = isEditMode;
        this.onDoneClick = onDoneClick;
        this.hasSounds = hasSounds;
        this.isAnySoundPlaying = isAnySoundPlaying;
        this.showMyFavorites = showMyFavorites;
        this.activePreset = activePreset;
        this.onActivePresetChange = onActivePresetChange;
        this.onToggleSound = onToggleSound;
        this.onToggleFavorite = onToggleFavorite;
        this.action = action;
        this.showDeleteButton = showDeleteButton;
        this.localSounds = localSounds;
        this.pinnedRemoteSoundIds = pinnedRemoteSoundIds;
        this.downloadingSounds = downloadingSounds;
        this.playingRemoteSounds = playingRemoteSounds;
        this.onToggleRemotePin = onToggleRemotePin;
        this.onDownloadSound = onDownloadSound;
        this.getSoundName = getSoundName;
        this.scope = scope;
        this.resourceManager = resourceManager;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.defaults = defaults;
    }

    /**
     * The first argument must be a Composer; any other type throws ClassCastException at the cast.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Re-runs DefaultArea, the preset area; it has no Function0 parameter and no defaults, so
        // action and defaults are not passed on. The second argument is not read.
        SoundsScreenContentKt.DefaultArea(this.soundItems, this.defaultSounds, this.favoriteSounds, (SnapshotStateMap) this.playingStates, (SnapshotStateMap) this.soundPlayingPreset, this.audioManager, this.context, this.isEditMode, this.onDoneClick, this.hasSounds, this.isAnySoundPlaying, this.showMyFavorites, this.activePreset, this.onActivePresetChange, this.onToggleSound, this.onToggleFavorite, this.showDeleteButton, this.localSounds, this.pinnedRemoteSoundIds, this.downloadingSounds, this.playingRemoteSounds, this.onToggleRemotePin, this.onDownloadSound, this.getSoundName, this.scope, this.resourceManager, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), RecomposeScopeImplKt.updateChangedFlags(this.changed2));
        // Unit is returned whatever DefaultArea does, as Function2 requires an Object result.
        return Unit.INSTANCE;
    }
}
