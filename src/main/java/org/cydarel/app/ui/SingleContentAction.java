package org.cydarel.app.ui;

import kotlin.jvm.functions.Function1;

import android.content.Context;

import androidx.compose.runtime.snapshots.SnapshotStateMap;

import kotlin.jvm.functions.Function0;

/**
 * source is untyped and its real type depends on kind: 0 is a Function1, 1 is a Context, and any
 * other value is a SnapshotStateMap.
 */
public final class SingleContentAction implements Function0 {
    // Selects which lambda body invoke runs
    public final int kind;
    public final Object source;

    /**
     * The caller supplies kind, so it must agree with the type of source, or invoke throws
     * ClassCastException.
     */
    public SingleContentAction(final Object source, final int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return LocalAudioScreenKt$LocalAudioScreen$5$2.SingleContentAction((Function1)this.source);
            }
            case 1: {
                return SoundCardKt.SingleContentAction((Context)this.source);
            }
            default: {
                return SoundsScreenKt.SingleContentAction((SnapshotStateMap)this.source);
            }
        }
    }
}
