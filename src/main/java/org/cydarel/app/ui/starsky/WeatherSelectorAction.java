/*
 * Defers a weather selection, passing the stored index and callback to the selection handler when
 * invoked.
 */
package org.cydarel.app.ui.starsky;

public final class WeatherSelectorAction implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1 callback;
    public final int index;

    public WeatherSelectorAction(kotlin.jvm.functions.Function1 callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // The handler takes index first, the reverse of the constructor's order.
        WeatherDialogsKt.selectWeather(this.index, this.callback);
        return kotlin.Unit.INSTANCE;
    }
}
