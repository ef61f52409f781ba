/*
 * Runs one of two actions with five stored arguments. Variant 0 calls RequestAudioPermission with
 * an Activity, an AudioPermissionManager and three states. Variant 1 calls clearCache with a
 * CoroutineScope, two states, a Context and a third state. target and source are typed Object so
 * the two constructors can store different types in them, and each constructor fixes its variant
 * so the casts in invoke match.
 */
package org.cydarel.app.ui.components;

import android.app.Activity;
import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import org.cydarel.app.permissions.AudioPermissionManager;
import org.cydarel.app.ui.settings.SettingsScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImportPermissionAction implements Function0 {
    public final int variant;
    public final Object target;
    public final Object source;
    public final MutableState stateA;
    public final MutableState stateB;
    public final MutableState stateC;

    public ImportPermissionAction(Activity target, AudioPermissionManager source, MutableState stateA, MutableState stateB, MutableState stateC) {
        variant = 0;
        this.target = target;
        this.source = source;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
    }

    /**
     * Here stateA and stateB come before source, and clearCache keeps that order, while variant 0
     * passes source second.
     */
    public ImportPermissionAction(CoroutineScope target, MutableState stateA, MutableState stateB, Context source, MutableState stateC) {
        variant = 1;
        this.target = target;
        this.stateA = stateA;
        this.stateB = stateB;
        this.source = source;
        this.stateC = stateC;
    }

    @Override
    public final Object invoke() {
        // Any value other than 0 goes to clearCache and casts target to CoroutineScope.
        switch (variant) {
            case 0 ->  {
                AudioImportComponentsKt.RequestAudioPermission((Activity) target, (AudioPermissionManager) source, stateA, stateB, stateC);
                return Unit.INSTANCE;
            }
            default ->  {
                SettingsScreenKt.clearCache((CoroutineScope) target, stateA, stateB, (Context) source, stateC);
                return Unit.INSTANCE;
            }
        }
    }
}
