package org.cydarel.app.ui.components;

import X0.e_2;

import androidx.compose.runtime.Composer;

public final class CommonComponentsContent implements e_2 {
    public final long color;
    public final boolean enabled;
    public final X0.a_2 onClick;
    public final int changed;

    /**
     * The constructor takes onClick before enabled, while CommonButton takes enabled before
     * onClick. Keep both orders in step when editing.
     */
    public CommonComponentsContent(long color, X0.a_2 onClick, boolean enabled, int changed) {
        this.color = color;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        X0.a_2 onClick = this.onClick;
        int changed = this.changed;
        return CommonComponentsKt.CommonButton(color, enabled, onClick, changed, (Composer) obj, ((Integer) obj2).intValue());
    }
}
