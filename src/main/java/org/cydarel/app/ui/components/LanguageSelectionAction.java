/*
 * Runs selectLanguageOption for variant 0, or ImportAudioButton for any other variant, passing the
 * four stored objects in the order they were given.
 */
package org.cydarel.app.ui.components;

import android.app.Activity;

import androidx.compose.runtime.MutableState;

import org.cydarel.app.i18n.LanguageManager;
import org.cydarel.app.permissions.AudioPermissionManager;
import org.cydarel.app.permissions.PermissionCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LanguageSelectionAction implements Function0 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * The only constructor takes the variant explicitly, so the caller must pass objects that
     * match the casts in invoke. For 0 these are two LanguageManager.Language values, a Function1
     * and a Function0; otherwise an Activity, an AudioPermissionManager, a PermissionCallback and
     * a MutableState.
     */
    public LanguageSelectionAction(Object first, Object second, Object third, Object fourth, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0 ->  {
                DialogsKt.selectLanguageOption((LanguageManager.Language) first, (LanguageManager.Language) second, (Function1) third, (Function0) fourth);
                return Unit.INSTANCE;
            }
            default ->  {
                AudioImportComponentsKt.ImportAudioButton((Activity) first, (AudioPermissionManager) second, (PermissionCallback) third, (MutableState) fourth);
                return Unit.INSTANCE;
            }
        }
    }
}
