package org.cydarel.app.ui.starsky;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import org.cydarel.app.audio.AudioCacheManager;
import org.cydarel.app.audio.AudioManager;
import org.cydarel.app.audio.AudioResourceManager;
import org.cydarel.app.audio.model.SoundMetadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

/**
 * Download-click action for one sound. It carries every manager and state both lists' handlers
 * need, so the two kinds differ only in the target class.
 */
public final class PlaybackAction implements Function0 {
    public final AudioResourceManager resourceManager;
    public final AudioCacheManager cacheManager;
    public final AudioManager audioManager;
    public final CoroutineScope scope;
    public final SoundMetadata metadata;
    // Selects which sound list's handler invoke dispatches to.
    public final int kind;
    public final MutableState playingSounds;
    public final Context context;
    public final MutableState downloadingButNoProgress;
    public final MutableState downloadingSounds;

    /**
     * Parameter order differs from field order: scope, audioManager, metadata, cacheManager,
     * resourceManager, context, then the three states, with kind last.
     */
    public PlaybackAction(CoroutineScope scope, AudioManager audioManager, SoundMetadata metadata, AudioCacheManager cacheManager, AudioResourceManager resourceManager, Context context, MutableState downloadingButNoProgress, MutableState downloadingSounds, MutableState playingSounds, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.audioManager = audioManager;
        this.metadata = metadata;
        this.cacheManager = cacheManager;
        this.resourceManager = resourceManager;
        this.context = context;
        this.downloadingButNoProgress = downloadingButNoProgress;
        this.downloadingSounds = downloadingSounds;
        this.playingSounds = playingSounds;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        // Both branches pass the same arguments in the same order, with the three states as the
        // last three. Kind 0 selects the first list's handler, and any other value the second.
        switch (kind) {
            case 0:
                StarSkyScreenKt.onSoundDownloadClick(this.scope, this.audioManager, this.metadata, this.cacheManager, this.resourceManager, this.context, this.downloadingButNoProgress, this.downloadingSounds, this.playingSounds);
                break;
            default:
                StarSkyScreenKt.onSoundDownloadClick(this.scope, this.audioManager, this.metadata, this.cacheManager, this.resourceManager, this.context, this.downloadingButNoProgress, this.downloadingSounds, this.playingSounds);
                break;
        }
        return Unit.INSTANCE;
    }
}
