/*
 * Keeps an ordered list of sound ids for each WeatherType in private shared preferences, falling
 * back to fixed defaults. The static tables give each id a name resource and a category to choose
 * it from, and give some ids a built-in sound name. getMapping and saveMapping use the same key,
 * the enum constant's name, with a JSON array as the value. Renaming a WeatherType constant or
 * PREFS_NAME therefore leaves earlier choices unread.
 */
package org.cydarel.app.weather

import android.content.Context
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import org.cydarel.app.R

/**
 * Which sounds suit which weather. Each weather type has a list of sound ids; the user can change
 * it, and the change is saved. A sound id is a built-in sound (getBuiltInSoundName) or else an
 * online sound of the content server's catalogue with that id.
 */
object WeatherSoundMapper {
    private const val PREFS_NAME = "weather_sound_mapping"

    /** The sounds chosen for one weather type. */
    @Serializable
    data class SoundMapping(
        val weatherType: WeatherType,
        val soundIds: List<String>
    )

    /** Sound ids of each category, with the string resources of their names. */
    private val RAIN_SOUNDS = mapOf(
        "rain" to R.string.weather_sound_rain,
        "light_rain" to R.string.weather_sound_light_rain,
        "drizzle" to R.string.weather_sound_drizzle,
        "heavy_rain" to R.string.weather_sound_heavy_rain,
        "heavy_rain_on_glass" to R.string.weather_sound_heavy_rain_on_glass,
        "rain_on_car_roof" to R.string.weather_sound_rain_on_car_roof,
        "rain_on_eaves" to R.string.weather_sound_rain_on_eaves,
        "rain_on_empty_street" to R.string.weather_sound_rain_on_empty_street,
        "rain_on_leaves" to R.string.weather_sound_rain_on_leaves,
        "rain_on_raincoat" to R.string.weather_sound_rain_on_raincoat,
        "rain_on_tent" to R.string.weather_sound_rain_on_tent,
        "rain_on_umbrella" to R.string.weather_sound_rain_on_umbrella,
        "rain_on_windowsill" to R.string.weather_sound_rain_on_windowsill,
        "rain_on_wooden_house" to R.string.weather_sound_rain_on_wooden_house,
        "rain_while_driving" to R.string.weather_sound_rain_while_driving,
        "thunder" to R.string.weather_sound_thunder
    )
    /**
     * In this category birds, forest, wind and walk_in_snow have built-in sounds; birds and forest
     * both lead to the same one, forest_birds.
     */
    private val NATURE_SOUNDS = mapOf(
        "birds" to R.string.weather_sound_birds,
        "crickets" to R.string.weather_sound_crickets,
        "field" to R.string.weather_sound_field,
        "forest" to R.string.weather_sound_forest,
        "jungle" to R.string.weather_sound_jungle,
        "lake" to R.string.weather_sound_lake,
        "night" to R.string.weather_sound_night,
        "river" to R.string.weather_sound_river,
        "waves" to R.string.weather_sound_waves,
        "wind" to R.string.weather_sound_wind,
        "walk_in_snow" to R.string.weather_sound_walk_in_snow
    )
    /**
     * Only fireplace has a built-in sound here, campfire.
     */
    private val OTHER_SOUNDS = mapOf(
        "fireplace" to R.string.weather_sound_fireplace,
        "kitchen" to R.string.weather_sound_kitchen,
        "light_piano" to R.string.weather_sound_light_piano,
        "wind_chimes" to R.string.weather_sound_wind_chimes
    )

    /**
     * This list's order becomes the order of getAvailableSounds' map, since associate keeps
     * insertion order. If two category names read the same in a language, only the later one is
     * kept.
     */
    private val CATEGORIES = listOf(
        R.string.weather_category_rain to RAIN_SOUNDS,
        R.string.weather_category_nature to NATURE_SOUNDS,
        R.string.weather_category_other to OTHER_SOUNDS
    )
    /**
     * This merged map serves name lookups. The ids are distinct across the categories; for a
     * repeated id, the later map's resource would win.
     */
    private val SOUND_NAMES = RAIN_SOUNDS + NATURE_SOUNDS + OTHER_SOUNDS

    /** Sound ids that are built-in sounds, to that built-in sound's name (AudioManager.Sound.fromName). */
    private val BUILT_IN = mapOf(
        "heavy_rain" to "heavy_rain",
        "rain_on_umbrella" to "umbrella_rain",
        "thunder" to "thunder",
        "birds" to "forest_birds",
        "forest" to "forest_birds",
        "wind" to "wind",
        "walk_in_snow" to "snow_walking",
        "fireplace" to "campfire"
    )

    /**
     * The map covers all eight types, so getValue in getMapping does not throw. The lists mix
     * kinds: for RAIN, rain_on_umbrella plays built-in umbrella_rain, while rain and rain_on_eaves
     * are online sounds.
     */
    private val DEFAULTS = mapOf(
        WeatherType.CLEAR to listOf("birds", "field", "wind_chimes"),
        WeatherType.CLOUDY to listOf("wind", "forest", "light_piano"),
        WeatherType.FOG to listOf("lake", "night", "wind"),
        WeatherType.DRIZZLE to listOf("drizzle", "rain_on_leaves", "rain_on_windowsill"),
        WeatherType.RAIN to listOf("rain", "rain_on_umbrella", "rain_on_eaves"),
        WeatherType.HEAVY_RAIN to listOf("heavy_rain", "heavy_rain_on_glass", "thunder"),
        WeatherType.SNOW to listOf("walk_in_snow", "fireplace", "wind"),
        WeatherType.THUNDERSTORM to listOf("thunder", "heavy_rain", "rain_on_wooden_house")
    )

    /**
     * Used only to write and read the List<String> of ids.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /** The string resource of the sound's name; an unknown id gets the "unknown" text. */
    fun getSoundNameResId(soundId: String): Int = SOUND_NAMES[soundId] ?: R.string.weather_unknown

    /** The name of the built-in sound (for AudioManager.Sound.fromName) this id stands for, or null for an online sound. */
    fun getBuiltInSoundName(soundId: String): String? = BUILT_IN[soundId]

    /** All sound ids that can be chosen, by category name in the context's language. */
    fun getAvailableSounds(context: Context): Map<String, List<String>> =
        CATEGORIES.associate { (nameRes, sounds) -> context.getString(nameRes) to sounds.keys.toList() }

    /** The sounds for this weather: the user's choice if saved, else the defaults. */
    fun getMapping(context: Context, weatherType: WeatherType): SoundMapping {
        // The key is e.g. "RAIN". A value that is not a JSON array of strings decodes to null and
        // so falls back to the defaults.
        val saved = prefs(context).getString(weatherType.name, null)
            ?.let { runCatching { json.decodeFromString<List<String>>(it) }.getOrNull() }
        // A saved empty list is not null, so it stays empty and does not bring the defaults back.
        return SoundMapping(weatherType, saved ?: DEFAULTS.getValue(weatherType))
    }

    /** Saves the user's choice of sounds for mapping.weatherType. */
    fun saveMapping(context: Context, mapping: SoundMapping) {
        // This replaces the whole list for that type. apply writes to disk in the background, but
        // a later getMapping already sees the new value.
        prefs(context).edit().putString(mapping.weatherType.name, json.encodeToString(mapping.soundIds)).apply()
    }

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
}
