/*
 * Maps one WMO code in two ways: toDescription gives a localised text, and toWeatherType gives the
 * WeatherType that picks sounds. The two tables are kept apart and group codes differently, so a
 * code may read one way and sound another. Changing one table leaves the other as it is.
 */
package org.cydarel.app.weather

import android.content.Context
import org.cydarel.app.R

/** WMO weather interpretation codes (as weather services report them) to texts and weather types. */
object WeatherCodeMapper {
    /** The code's description in the context's language, e.g. 63 -> "Moderate rain". */
    fun toDescription(code: Int, context: Context): String = context.getString(
        when (code) {
            0 -> R.string.weather_clear
            // Code 2 shares code 1's text, yet toWeatherType counts 1 as CLEAR and 2 as CLOUDY.
            1, 2 -> R.string.weather_partly_cloudy
            3 -> R.string.weather_overcast
            45 -> R.string.weather_fog
            48 -> R.string.weather_freezing_fog
            51, 53, 55 -> R.string.weather_drizzle
            56, 57, 66, 67 -> R.string.weather_freezing_rain
            61 -> R.string.weather_rain_light
            63 -> R.string.weather_rain_moderate
            65 -> R.string.weather_rain_heavy
            71 -> R.string.weather_snow_light
            73 -> R.string.weather_snow_moderate
            75 -> R.string.weather_snow_heavy
            77 -> R.string.weather_snow_grains
            80, 81, 82 -> R.string.weather_rain_shower
            85, 86 -> R.string.weather_snow_shower
            95 -> R.string.weather_thunderstorm
            96, 99 -> R.string.weather_thunderstorm_hail
            else -> R.string.weather_unknown
        }
    )

    /** The kind of weather the code stands for; an unknown code counts as cloudy. */
    fun toWeatherType(code: Int): WeatherType = when (code) {
        // Codes 2 and 3 fall to else, so both become CLOUDY, as does any unlisted code such as 4.
        0, 1 -> WeatherType.CLEAR
        45, 48 -> WeatherType.FOG
        in 51..57 -> WeatherType.DRIZZLE
        61, 63, 66, 80, 81 -> WeatherType.RAIN
        65, 67, 82 -> WeatherType.HEAVY_RAIN
        in 71..77, 85, 86 -> WeatherType.SNOW
        in 95..99 -> WeatherType.THUNDERSTORM
        else -> WeatherType.CLOUDY
    }
}
