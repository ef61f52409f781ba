package org.cydarel.app.ui;

import android.content.Context;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;

import org.cydarel.app.navigation.CydaRelNavigator;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

// Shared one-argument lambda for the local audio and main screens; kind selects the target.
public final class AudioScreenEffect implements Function1 {
    /**
     * 1 comes from the lifecycle-source constructor and 0 from the CoroutineScope constructor. source,
     * extra and target are held as Object, so each branch casts back what its constructor stored.
     */
    public final int kind;
    public final Object source;
    public final Context context;
    public final Object extra;
    public final Object target;
    public final MutableState state;

    public AudioScreenEffect(LifecycleOwner source, Context context, String extra, CydaRelNavigator target,
                             MutableState state) {
        this.kind = 1;
        this.source = source;
        this.context = context;
        this.extra = extra;
        this.target = target;
        this.state = state;
    }

    /**
     * In this constructor target is the third MutableState, passed after context, and state comes
     * second.
     */
    public AudioScreenEffect(CoroutineScope source, MutableState state, MutableState extra, Context context,
                             MutableState target) {
        this.kind = 0;
        this.source = source;
        this.state = state;
        this.extra = extra;
        this.context = context;
        this.target = target;
    }

    /**
     * value is a Boolean for kind 0 and a DisposableEffectScope for any other kind.
     */
    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                LocalAudioScreenKt.onPermissionResult(
                        (CoroutineScope) source, state, (MutableState) extra, context, (MutableState) target,
                        (Boolean) value);
                return Unit.INSTANCE;
            default:
                return MainScreenKt.observeLifecycle(
                        (LifecycleOwner) source, context, (String) extra, (CydaRelNavigator) target, state,
                        (DisposableEffectScope) value);
        }
    }
}
