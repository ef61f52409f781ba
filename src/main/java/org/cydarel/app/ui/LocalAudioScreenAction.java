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

/**
 * Two zero-argument actions share this class. kind selects the target and also decides which type
 * sits in the untyped items, cacheManager and resourceManager fields.
 */
public final class LocalAudioScreenAction implements Function0 {
    // Selects which lambda body invoke runs
    public final int kind;
    public final AudioManager audioManager;
    public final CoroutineScope navigator;
    public final MutableState isPlaying;
    public final MutableState showDialog;
    public final MutableState selectedItem;
    public final Object items;
    public final Context context;
    public final Object cacheManager;
    public final Object resourceManager;

    /**
     * Kind 0 stores the LocalAudioPlayer in items, the LocalAudioMediaService in resourceManager
     * and a MutableState in cacheManager. invoke casts each of them back.
     */
    public LocalAudioScreenAction(final LocalAudioPlayer audioPlayer, final AudioManager audioManager, final Context context, final MutableState isPlaying, final CoroutineScope navigator, final LocalAudioMediaService resourceManager, final MutableState showDialog, final MutableState selectedItem, final MutableState cacheManager) {
        this.kind = 0;
        this.items = audioPlayer;
        this.audioManager = audioManager;
        this.context = context;
        this.isPlaying = isPlaying;
        this.navigator = navigator;
        this.resourceManager = resourceManager;
        this.showDialog = showDialog;
        this.selectedItem = selectedItem;
        this.cacheManager = cacheManager;
    }

    /**
     * Kind 1 stores a List in items, an AudioCacheManager in cacheManager and an
     * AudioResourceManager in resourceManager.
     */
    public LocalAudioScreenAction(final AudioManager audioManager, final CoroutineScope navigator, final MutableState isPlaying, final MutableState showDialog, final MutableState selectedItem, final List items, final Context context, final AudioCacheManager cacheManager, final AudioResourceManager resourceManager) {
        this.kind = 1;
        this.audioManager = audioManager;
        this.navigator = navigator;
        this.isPlaying = isPlaying;
        this.showDialog = showDialog;
        this.selectedItem = selectedItem;
        this.items = items;
        this.context = context;
        this.cacheManager = cacheManager;
        this.resourceManager = resourceManager;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                final LocalAudioMediaService mediaService = (LocalAudioMediaService)this.resourceManager;
                final MutableState showDialog = this.showDialog;
                LocalAudioScreenKt.deleteAudio((LocalAudioPlayer)this.items, this.audioManager, this.context, this.isPlaying, this.navigator, mediaService, showDialog, this.selectedItem, (MutableState)this.cacheManager);
                return Unit.INSTANCE;
            }
            // Only the two constructors set kind, so this branch only ever sees kind 1.
            default: {
                final List audioList = (List)this.items;
                final Context context = this.context;
                WeatherCardKt.playWeatherSounds(this.audioManager, this.navigator, this.isPlaying, this.showDialog, this.selectedItem, audioList, context, (AudioCacheManager)this.cacheManager, (AudioResourceManager)this.resourceManager);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
