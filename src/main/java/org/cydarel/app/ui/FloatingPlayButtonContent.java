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

    public final long containerColor;

    public final long contentColor;

    public final List playingItems;

    public final AudioManager audioManager;

    public final Function0 onClick;

    public final Function0 onLongClick;

    public final Function2 content;

    public final boolean isPlaying;

    public final int changed;

    public FloatingPlayButtonContent(float alpha, long containerColor, long contentColor, List playingItems, AudioManager audioManager,
            Function0 onClick, Function0 onLongClick, Function2 content, boolean isPlaying, int changed) {
        this.alpha = alpha;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.playingItems = playingItems;
        this.audioManager = audioManager;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.content = content;
        this.isPlaying = isPlaying;
        this.changed = changed;
    }

    /**
     * obj must be a Composer and obj2 an Integer. The stored fields are passed in the callee's
     * order, with isPlaying and changed after content and the two invoke arguments last.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        FloatingPlayButtonKt.CollapsedFloatingPlayButton(alpha, containerColor, contentColor, playingItems, audioManager, onClick, onLongClick, content, isPlaying, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
