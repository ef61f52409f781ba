/*
 * Captures every argument of one remote sound card call so the card can be composed again. Invoke
 * calls the card composable with the stored values and the Composer it receives as its first
 * argument, and ignores the second argument. The last three stored ints are not card data. They
 * follow the Composer in the call: two pass through the changed-flag update, and one is passed as
 * is.
 */
package org.cydarel.app.ui.starsky;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.unit.Dp;

import org.cydarel.app.audio.model.SoundMetadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RemoteSoundCardContent implements Function2 {
    public final boolean checked;
    public final int columns;
    public final int count;
    public final boolean enabled;
    public final boolean expanded;
    public final int index;
    public final boolean muted;
    public final Dp padding;
    public final int position;
    public final boolean selected;
    public final SoundMetadata soundMetadata;
    public final String title;
    public final boolean visible;
    /**
     * A boxed Float, passed to the card unchanged.
     */
    public final Float volume;
    public final Function0 onClick;
    public final Function0 onPlay;
    public final Function0 onRemove;
    public final Function1 onToggle;
    public final Function1 onVolumeChange;

    /**
     * The parameters come in the same order that invoke passes them to the card, so a new card
     * parameter must be added here, as a field, and in the invoke call at the same position.
     */
    public RemoteSoundCardContent(SoundMetadata soundMetadata, String title, boolean expanded, Float volume, boolean muted, int index, boolean enabled, boolean visible, Function1 onVolumeChange, Function1 onToggle, Function0 onPlay, Function0 onRemove, Dp padding, boolean selected, Function0 onClick, boolean checked, int columns, int position, int count) {
        this.soundMetadata = soundMetadata;
        this.title = title;
        this.expanded = expanded;
        this.volume = volume;
        this.muted = muted;
        this.index = index;
        this.enabled = enabled;
        this.visible = visible;
        this.onVolumeChange = onVolumeChange;
        this.onToggle = onToggle;
        this.onPlay = onPlay;
        this.onRemove = onRemove;
        this.padding = padding;
        this.selected = selected;
        this.onClick = onClick;
        this.checked = checked;
        this.columns = columns;
        this.position = position;
        this.count = count;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // OR-ing columns with 1 sets its lowest bit before updateChangedFlags runs. For example, 4
        // (binary 100) becomes 5 (binary 101). position goes through updateChangedFlags without
        // that bit, and count is passed raw. The second argument, p1, is never read.
        RemoteSoundCardKt.RemoteSoundCard(this.soundMetadata, this.title, this.expanded, this.volume, this.muted, this.index, this.enabled, this.visible, this.onVolumeChange, this.onToggle, this.onPlay, this.onRemove, this.padding, this.selected, this.onClick, this.checked, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.columns | 1), RecomposeScopeImplKt.updateChangedFlags(this.position), this.count);
        return Unit.INSTANCE;
    }
}
