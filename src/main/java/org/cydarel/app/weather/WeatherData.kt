/*
 * WeatherService decodes this from the server's JSON. SerialName gives the snake_case keys, and
 * since no field has a default, every field must be present or decoding fails.
 */
package org.cydarel.app.weather

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The current weather at a place, as the content server's weather answer gives it: a WMO weather
 * code, temperatures in °C, relative humidity in %, wind speed in km/h, and the time it is for
 * (seconds since the epoch).
 */
@Serializable
data class WeatherData(
    val latitude: Double,
    val longitude: Double,
    val time: Long,
    @SerialName("weather_code") val weatherCode: Int,
    val temperature: Double,
    @SerialName("apparent_temperature") val apparentTemperature: Double,
    val humidity: Int,
    @SerialName("wind_speed") val windSpeed: Double,
    @SerialName("is_day") val isDay: Boolean
) {
    /**
     * The property has no backing field, so it is not serialized and is worked out again on each
     * read.
     */
    val weatherType: WeatherType get() = WeatherCodeMapper.toWeatherType(weatherCode)
}
