/*
 * Packs three zero-argument actions over one captured value: kind 0 finishes a rename with a
 * Function1, kind 1 reads the saved language for a Context, and other kinds ask whether a
 * SnapshotStateMap has a playing sound.
 */
package org.cydarel.app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.content.Context;

import androidx.compose.runtime.snapshots.SnapshotStateMap;

import kotlin.jvm.functions.Function0;

import org.cydarel.app.i18n.LanguageManager;

public final class SingleContentAction implements Function0 {
    // Selects which lambda body invoke runs
    public final int kind;
    public final Object source;

    public SingleContentAction(final Object source, final int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                FinishRenameKt.finishRename((Function1)this.source);
                return Unit.INSTANCE;
            }
            case 1: {
                // Unlike kind 0, kinds 1 and up return the callee's value instead of Unit, so
                // callers read the result.
                return LanguageManager.INSTANCE.getSavedLanguage((Context)this.source);
            }
            default: {
                return SoundsScreenKt.hasPlayingSound((SnapshotStateMap)this.source);
            }
        }
    }
}
