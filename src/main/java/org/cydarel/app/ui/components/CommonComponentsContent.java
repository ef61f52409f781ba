package org.cydarel.app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class CommonComponentsContent implements Function2 {
    public final long color;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changed;

    /**
     * The constructor takes onClick before enabled, while ColorButton takes enabled before
     * onClick. Keep both orders in step when editing.
     */
    public CommonComponentsContent(long color, Function0 onClick, boolean enabled, int changed) {
        this.color = color;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The swatch's modifier is left to its default (bit 3 of the default mask).
        CommonComponentsKt.ColorButton(color, enabled, onClick, null, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changed | 1), 0b1000);
        return Unit.INSTANCE;
    }
}
