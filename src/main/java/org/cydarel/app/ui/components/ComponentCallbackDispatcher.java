/*
 * Holds the arguments of one of four callbacks and runs it when invoke is called with no
 * arguments: ImportAudioPermissionCheck, openAutoCountdownDialog, applyBackgroundSelection or
 * updateBackgroundState. state is passed on by every branch, third in variants 0 and 1 and second
 * in the other two. owner and second change type with the variant.
 */
package org.cydarel.app.ui.components;

import android.app.Activity;
import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import org.cydarel.app.permissions.AudioPermissionManager;
import org.cydarel.app.ui.BackgroundSelection;
import org.cydarel.app.ui.settings.SettingsScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ComponentCallbackDispatcher implements Function0 {
    public final int variant;
    public final Object owner;
    public final MutableState state;
    public final Object second;

    /**
     * Variant 3 requires owner to be a Function1 and second a MutableState.
     */
    public ComponentCallbackDispatcher(Function1 owner, MutableState state, MutableState second) {
        variant = 3;
        this.owner = owner;
        this.state = state;
        this.second = second;
    }

    /**
     * For variants 0 to 2 the caller must match the casts: 0 takes an Activity owner and
     * AudioPermissionManager, 1 a Context and MutableIntState, 2 a BackgroundSelection owner and
     * Function1 second.
     */
    public ComponentCallbackDispatcher(Object owner, Object second, MutableState state, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.second = second;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0 ->  {
                AudioImportComponentsKt.ImportAudioPermissionCheck((Activity) owner, (AudioPermissionManager) second, state);
                return Unit.INSTANCE;
            }
            case 1 ->  {
                SettingsScreenKt.openAutoCountdownDialog((Context) owner, (MutableIntState) second, state);
                return Unit.INSTANCE;
            }
            case 2 ->  {
                // applyBackgroundSelection takes second first and owner last, the reverse of the
                // order in which the fields are declared.
                SettingsScreenKt.applyBackgroundSelection((Function1) second, state, (BackgroundSelection) owner);
                return Unit.INSTANCE;
            }
            default ->  {
                // Any variant outside 0 to 2 lands here, so a variant of 4 or more from the
                // general constructor also casts owner to Function1.
                SettingsScreenKt.updateBackgroundState((Function1) owner, state, (MutableState) second);
                return Unit.INSTANCE;
            }
        }
    }
}
