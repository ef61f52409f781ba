package org.cydarel.app.ui.starsky

import org.cydarel.app.weather.WeatherType

/**
 * 天气效果类型
 */
data class DetailedWeatherType(
    val type: WeatherType,
    val labelResId: Int,
    val icon: String
)
