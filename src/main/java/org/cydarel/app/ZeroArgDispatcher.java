/*
 * Runs one of two MainActivityKt actions when invoked with no arguments: kind 0 passes target as a
 * MainActivity to clearCrashAndRecreate, and any other kind passes it as a MutableState to
 * onAudioPermissionGranted.
 */
package org.cydarel.app;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback; {@code kind} selects which handler receives {@code target}.
 */
public final class ZeroArgDispatcher implements Function0 {
    public final int kind;
    public final Object target;

    public ZeroArgDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        // target must match the type that its kind expects, otherwise the cast throws
        // ClassCastException.
        switch (kind) {
            case 0:
                MainActivityKt.clearCrashAndRecreate((MainActivity) target);
                return Unit.INSTANCE;
            default:
                MainActivityKt.onAudioPermissionGranted((MutableState) target);
                return Unit.INSTANCE;
        }
    }
}
