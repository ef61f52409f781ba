/*
 * Wraps a composable call as a function of a Composer and an int, for use as composable content.
 * Kind 0 renders MainScreenKt.AppNavigationBarItem with an ImageVector icon and a no-argument
 * click; kind 1 renders CommonComponentsKt.SwitchSettingItem with a second string and a
 * one-argument callback. Both constructors fill the same fields, and invoke casts them back to the
 * types its kind needs.
 */
package org.cydarel.app.ui;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import org.cydarel.app.ui.components.CommonComponentsKt;

public final class MainScreenContent implements Function2 {
    // Selects which lambda body invoke runs
    public final int kind;
    public final boolean enabled;
    /**
     * A Function0 for kind 0 and a Function1 for kind 1.
     */
    public final Function onClick;
    /**
     * Holds the ImageVector for kind 0 and the second String for kind 1.
     */
    public final Object icon;
    public final String text;
    public final Modifier modifier;
    public final int flags;
    public final int flags2;

    public MainScreenContent(final boolean b, final Function0 function0, final ImageVector imageVector, final String text, final Modifier modifier, final int flag1, final int flag2) {
        this.kind = 0;
        this.enabled = b;
        this.onClick = function0;
        this.icon = imageVector;
        this.text = text;
        this.modifier = modifier;
        this.flags = flag1;
        this.flags2 = flag2;
    }

    public MainScreenContent(final boolean b, final Function1 function1, final String text, final String text2, final Modifier modifier, final int flag1, final int flag2) {
        this.kind = 1;
        this.enabled = b;
        this.onClick = function1;
        this.text = text;
        this.icon = text2;
        this.modifier = modifier;
        this.flags = flag1;
        this.flags2 = flag2;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // default is listed first but only matches kinds other than 0, which here means kind 1.
        switch (this.kind) {
            default: {
                final Composer composer = (Composer)o;
                final int intValue = (int)o2;
                // flags gets its lowest bit set before updateChangedFlags, e.g. 6 becomes 7, while
                // flags2 is passed unchanged as the last argument.
                CommonComponentsKt.SwitchSettingItem(this.enabled, (Function1)this.onClick, this.text, (String)this.icon, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), flags2);
                return Unit.INSTANCE;
            }
            case 0: {
                final Composer composer2 = (Composer)o;
                final int intValue2 = (int)o2;
                MainScreenKt.AppNavigationBarItem(this.enabled, (Function0)this.onClick, (ImageVector)this.icon, this.text, this.modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(flags | 1), flags2);
                return Unit.INSTANCE;
            }
        }
    }
}
