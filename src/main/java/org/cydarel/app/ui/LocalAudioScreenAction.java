/*
 * Holds one of two audio actions as a zero-argument function: kind 0 deletes a local audio entry
 * through LocalAudioScreenKt.deleteAudio, and kind 1 starts the weather sounds through
 * WeatherCardKt.playWeatherSounds. The two constructors fix the kind and fill the same nine
 * fields, and invoke hands the fields back in the order each target expects. Field names follow
 * the kind 1 meaning, so under kind 0 several of them carry different values.
 */
package org.cydarel.app.ui;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.cydarel.app.audio.AudioCacheManager;
import org.cydarel.app.audio.AudioManager;
import org.cydarel.app.audio.AudioResourceManager;
import org.cydarel.app.audio.LocalAudioMediaService;
import org.cydarel.app.audio.LocalAudioPlayer;
import kotlinx.coroutines.CoroutineScope;

public final class LocalAudioScreenAction implements Function0 {
    // Selects which lambda body invoke runs
    public final int kind;
    public final AudioManager audioManager;
    public final CoroutineScope scope;
    public final MutableState isPlaying;
    public final MutableState showDialog;
    public final MutableState selectedItem;
    /**
     * Typed Object because it holds a LocalAudioPlayer for kind 0 and a List of sound ids for kind
     * 1; invoke casts it back to the type its kind needs.
     */
    public final Object items;
    public final Context context;
    public final Object cacheManager;
    public final Object resourceManager;

    /**
     * Slot mapping for kind 0: showDeleteDialog goes to isPlaying, selectedAudioForMenu to
     * showDialog, audioFiles to selectedItem, favoriteLocalAudios to cacheManager and mediaService
     * to resourceManager; invoke reads them back in that same arrangement.
     */
    public LocalAudioScreenAction(final LocalAudioPlayer audioPlayer, final AudioManager audioManager, final Context context, final MutableState showDeleteDialog, final CoroutineScope scope, final LocalAudioMediaService mediaService, final MutableState selectedAudioForMenu, final MutableState audioFiles, final MutableState favoriteLocalAudios) {
        this.kind = 0;
        this.items = audioPlayer;
        this.audioManager = audioManager;
        this.context = context;
        this.isPlaying = showDeleteDialog;
        this.scope = scope;
        this.resourceManager = mediaService;
        this.showDialog = selectedAudioForMenu;
        this.selectedItem = audioFiles;
        this.cacheManager = favoriteLocalAudios;
    }

    public LocalAudioScreenAction(final AudioManager audioManager, final CoroutineScope scope, final MutableState isPlaying, final MutableState isPreparing, final MutableState playingIds, final List soundIds, final Context context, final AudioCacheManager cacheManager, final AudioResourceManager resourceManager) {
        this.kind = 1;
        this.audioManager = audioManager;
        this.scope = scope;
        this.isPlaying = isPlaying;
        this.showDialog = isPreparing;
        this.selectedItem = playingIds;
        this.items = soundIds;
        this.context = context;
        this.cacheManager = cacheManager;
        this.resourceManager = resourceManager;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                LocalAudioScreenKt.deleteAudio((LocalAudioPlayer)this.items, this.audioManager, this.context, this.isPlaying, this.scope, (LocalAudioMediaService)this.resourceManager, this.showDialog, this.selectedItem, (MutableState)this.cacheManager);
                return Unit.INSTANCE;
            }
            default: {
                // Every kind other than 0 lands here, which means the second constructor; the
                // casts expect the List, AudioCacheManager and AudioResourceManager it stored.
                WeatherCardKt.playWeatherSounds(this.audioManager, this.scope, this.isPlaying, this.showDialog, this.selectedItem, (List)this.items, this.context, (AudioCacheManager)this.cacheManager, (AudioResourceManager)this.resourceManager);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
