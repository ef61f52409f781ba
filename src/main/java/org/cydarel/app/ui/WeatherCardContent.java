/*
 * Captures a weather card's data, list, context and modifier so the card can be passed on as
 * composable content taking a Composer and an int. Kind 0 renders WeatherCardKt.WeatherCardContent
 * and any other kind renders WeatherCardSecondContent, both with the same arguments.
 */
package org.cydarel.app.ui;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.cydarel.app.weather.WeatherData;

public final class WeatherCardContent implements Function2 {
    // Selects which lambda body invoke runs
    public final int kind;
    public final WeatherData data;
    public final List items;
    public final Context context;
    public final Modifier modifier;
    public final int flags;
    public final int flags2;

    /**
     * kind is the last parameter; every value other than 0 selects the second card.
     */
    public WeatherCardContent(final WeatherData weatherData, final List list, final Context context, final Modifier modifier, final int flag1, final int flag2, final int kind) {
        this.kind = kind;
        this.data = weatherData;
        this.items = list;
        this.context = context;
        this.modifier = modifier;
        this.flags = flag1;
        this.flags2 = flag2;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int kind = this.kind;
        // The Composer cast comes before the switch because both branches need it.
        final Composer composer = (Composer)o;
        switch (kind) {
            default: {
                // The int is unboxed, so a null second argument throws NullPointerException.
                final int intValue = (int)o2;
                // flags has its lowest bit set before updateChangedFlags, e.g. 4 becomes 5, while
                // flags2 is passed unchanged.
                WeatherCardKt.WeatherCardSecondContent(this.data, this.items, this.context, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), flags2);
                return Unit.INSTANCE;
            }
            case 0: {
                final int intValue2 = (int)o2;
                WeatherCardKt.WeatherCardContent(this.data, this.items, this.context, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), flags2);
                return Unit.INSTANCE;
            }
        }
    }
}
