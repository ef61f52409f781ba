package org.cydarel.app.ui.components;

import android.app.Activity;
import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import org.cydarel.app.permissions.AudioPermissionManager;
import org.cydarel.app.ui.BackgroundSelection;
import org.cydarel.app.ui.settings.SettingsScreenKt;

/**
 * Four actions over owner, state and second. Their runtime types depend on variant, and each case
 * casts accordingly.
 */
public final class ComponentCallbackDispatcher implements X0.a_2 {
    public final int variant;
    public final Object owner;
    public final MutableState state;
    public final Object second;

    /**
     * Variant 3 requires owner to be an X0.c_2 and second a MutableState.
     */
    public ComponentCallbackDispatcher(X0.c_2 owner, MutableState state, MutableState second) {
        variant = 3;
        this.owner = owner;
        this.state = state;
        this.second = second;
    }

    /**
     * For variants 0 to 2 the caller must match the casts: 0 takes an Activity owner and
     * AudioPermissionManager, 1 a Context and MutableIntState, 2 a BackgroundSelection owner and
     * X0.c_2 second.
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
                AudioPermissionManager audioPermissionManager = (AudioPermissionManager) second;
                MutableState mutableState = state;
                return AudioImportComponentsKt.ImportAudioPermissionCheck((Activity) owner, audioPermissionManager, mutableState);
            }
            case 1 ->  {
                return SettingsScreenKt.bindSettingsState((Context) owner, (MutableIntState) second, state);
            }
            // Roles swap here: applyBackgroundSelection takes second first and owner last.
            case 2 ->  {
                MutableState mutableState = state;
                return SettingsScreenKt.applyBackgroundSelection((X0.c_2) second, mutableState, (BackgroundSelection) owner);
            }
            default ->  {
                MutableState secondState = (MutableState) second;
                return SettingsScreenKt.updateBackgroundState((X0.c_2) owner, state, secondState);
            }
        }
    }
}
