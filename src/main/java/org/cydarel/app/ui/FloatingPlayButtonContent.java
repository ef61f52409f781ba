package org.cydarel.app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import java.util.List;

import org.cydarel.app.audio.AudioManager;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Stores every argument of one CollapsedFloatingPlayButton call so invoke can make that call
 * again with the Composer and int it receives.
 */
public final class FloatingPlayButtonContent implements Function2 {
    public final float alpha;

    public final long color1;

    public final long color2;

    public final List playlist;

    public final AudioManager audioManager;

    public final Function0 onPlayClick;

    public final Function0 onLongClick;

    public final Function2 content;

    public final boolean isPlaying;

    public final int rowCount;

    public FloatingPlayButtonContent(float alpha, long color1, long color2, List playlist, AudioManager audioManager,
            Function0 onPlayClick, Function0 onLongClick, Function2 content, boolean isPlaying, int rowCount) {
        this.alpha = alpha;
        this.color1 = color1;
        this.color2 = color2;
        this.playlist = playlist;
        this.audioManager = audioManager;
        this.onPlayClick = onPlayClick;
        this.onLongClick = onLongClick;
        this.content = content;
        this.isPlaying = isPlaying;
        this.rowCount = rowCount;
    }

    /**
     * obj must be a Composer and obj2 an Integer. The stored fields are passed in the callee's
     * order, with isPlaying and rowCount after content and the two invoke arguments last.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean isPlaying = this.isPlaying;
        int rowCount = this.rowCount;
        FloatingPlayButtonKt.CollapsedFloatingPlayButton(alpha, color1, color2, playlist, audioManager, onPlayClick, onLongClick, content, isPlaying, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(rowCount | 1));
        return Unit.INSTANCE;
    }
}
