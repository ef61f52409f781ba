/*
 * Provides one-argument functions chosen by index: list keys for local audio files, floating items
 * and remote sounds, a tab transition, an empty-state view built from a Context, and callbacks
 * that do nothing. No state is captured, so each result depends only on the index and the
 * argument. The argument's type must match what the index's case casts it to, or invoke() throws
 * ClassCastException.
 */
package org.cydarel.app.ui;

import kotlin.Unit;
import android.content.Context;

import androidx.compose.animation.AnimatedContentTransitionScope;

import kotlin.jvm.functions.Function1;

import org.cydarel.app.audio.model.SoundMetadata;

public final class ValueMapper implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int index;

    /**
     * Any int is accepted; values outside 0 to 20 reach the default branch, so a wrong index gives
     * no error.
     */
    public ValueMapper(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Indexes 4 to 9, 11, 12, 14 and 17 to 20 and the default are do-nothing defaults of
        // one-argument callbacks; 0, 1, 2, 10, 15 and 16 give list keys.
        switch (this.index) {
            case 0:
                // Cases 0 and 2 both key local audio files, and 10, 15 and 16 all key remote sound
                // metadata; the key is returned as the target gives it.
                return LocalAudioScreenKt.localAudioKey((LocalAudioFile) obj);
            case 1:
                return FloatingPlayButtonKt.floatingItemKey((FloatingPlayItem) obj);
            case 2:
                return LocalAudioScreenKt.localAudioKey((LocalAudioFile) obj);
            case 3:
                // Returns whatever the target builds from the scope instead of Unit.
                return MainScreenTabContent.createTabTransition((AnimatedContentTransitionScope) obj);
            case 4:
                MainScreenPageContentKt.noOpAction();
                // The do-nothing cases still call noOpAction before returning Unit.
                return Unit.INSTANCE;
            case 5:
                MainScreenPageContentKt.noOpAction();
                return Unit.INSTANCE;
            case 6:
                MainScreenPageContentKt.noOpAction();
                return Unit.INSTANCE;
            case 7:
                MainScreenPageContentKt.noOpAction();
                return Unit.INSTANCE;
            case 8:
                MainScreenPageContentKt.noOpAction();
                return Unit.INSTANCE;
            case 9:
                MainScreenPageContentKt.noOpAction();
                return Unit.INSTANCE;
            case 10:
                return SoundsScreenContentKt.remoteSoundKey((SoundMetadata) obj);
            case 11:
                MainScreenPageContentKt.noOpAction();
                return Unit.INSTANCE;
            case 12:
                MainScreenPageContentKt.noOpAction();
                return Unit.INSTANCE;
            case 13:
                // Returns the view built from the Context; 3 and 13 are the only non-key cases
                // that return something other than Unit.
                return SoundComponentsKt.createEmptyStateView((Context) obj);
            case 14:
                MainScreenPageContentKt.noOpAction();
                return Unit.INSTANCE;
            case 15:
                return SoundsScreenContentKt.remoteSoundKey((SoundMetadata) obj);
            case 16:
                return SoundsScreenContentKt.remoteSoundKey((SoundMetadata) obj);
            case 17:
                MainScreenPageContentKt.noOpAction();
                return Unit.INSTANCE;
            case 18:
                MainScreenPageContentKt.noOpAction();
                return Unit.INSTANCE;
            case 19:
                MainScreenPageContentKt.noOpAction();
                return Unit.INSTANCE;
            case 20:
                MainScreenPageContentKt.noOpAction();
                return Unit.INSTANCE;
            default:
                MainScreenPageContentKt.noOpAction();
                return Unit.INSTANCE;
        }
    }
}
