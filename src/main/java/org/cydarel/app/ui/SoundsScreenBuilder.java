package org.cydarel.app.ui;

import kotlin.Unit;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

import java.util.List;

import kotlin.jvm.functions.Function0;

import org.cydarel.app.audio.AudioManager;
import org.cydarel.app.audio.AudioResourceManager;
import org.cydarel.app.timer.TimerManager;
import kotlinx.coroutines.CoroutineScope;

/**
 * Both kinds forward the same twelve captured values in the same order. Only the target differs:
 * kind 0, or any other value.
 */
public final class SoundsScreenBuilder implements Function0 {
    // Selects which lambda body invoke runs
    public final int kind;
    public final MutableState state;
    public final List items;
    public final CoroutineScope navigator;
    public final Context context;
    public final MutableState state1;
    public final AudioManager audioManager;
    public final SnapshotStateMap selectionMap;
    public final SnapshotStateMap volumeMap;
    public final int index;
    public final MutableState state2;
    public final AudioResourceManager resourceManager;
    public final TimerManager timerManager;

    /**
     * The names shift on storage: state2 goes into state1 and state3 goes into state2. Both
     * targets take state1 before audioManager and state2 after index, so callers must keep this
     * order.
     */
    public SoundsScreenBuilder(final MutableState state, final List items, final CoroutineScope navigator, final Context context, final MutableState state2, final AudioManager audioManager, final SnapshotStateMap selectionMap, final SnapshotStateMap volumeMap, final int index, final MutableState state3, final AudioResourceManager resourceManager, final TimerManager timerManager, final int kind) {
        this.kind = kind;
        this.state = state;
        this.items = items;
        this.navigator = navigator;
        this.context = context;
        this.state1 = state2;
        this.audioManager = audioManager;
        this.selectionMap = selectionMap;
        this.volumeMap = volumeMap;
        this.index = index;
        this.state2 = state3;
        this.resourceManager = resourceManager;
        this.timerManager = timerManager;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                final int index = this.index;
                final MutableState state2 = this.state2;
                SoundsScreenBodyLambda.togglePresetPlayback(this.state, this.items, this.navigator, this.context, this.state1, this.audioManager, this.selectionMap, this.volumeMap, index, state2, this.resourceManager, this.timerManager);
                return Unit.INSTANCE;
            }
            // Every kind other than 0 lands here, not just 1.
            default: {
                final TimerManager timerManager = this.timerManager;
                final MutableState state = this.state;
                final int index2 = this.index;
                final MutableState state3 = this.state2;
                SoundsScreenBodyLambda.togglePresetPlayback(state, this.items, this.navigator, this.context, this.state1, this.audioManager, this.selectionMap, this.volumeMap, index2, state3, this.resourceManager, timerManager);
                return Unit.INSTANCE;
            }
        }
    }
}
