/*
 * WeatherSoundMapper uses these constant names as preference keys; renaming one orphans the saved
 * choices.
 */
package org.cydarel.app.weather

/** The kinds of weather the app tells apart; each has its own set of sounds (WeatherSoundMapper). */
enum class WeatherType {
    CLEAR,
    CLOUDY,
    FOG,
    DRIZZLE,
    RAIN,
    HEAVY_RAIN,
    SNOW,
    THUNDERSTORM
}
