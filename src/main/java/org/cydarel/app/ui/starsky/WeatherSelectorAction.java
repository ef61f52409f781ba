package org.cydarel.app.ui.starsky;

/**
 * Binds a fixed index to callback. invoke passes the index first, then the callback, to
 * selectWeather.
 */
public final class WeatherSelectorAction implements X0.a_2 {
    public final X0.c_2 callback;
    public final int index;

    public WeatherSelectorAction(X0.c_2 callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        X0.c_2 callback = this.callback;
        return WeatherDialogsKt$ManualWeatherSelectorDialog$3.selectWeather(this.index, callback);
    }
}
