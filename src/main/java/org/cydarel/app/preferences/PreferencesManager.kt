/*
 * Reads and writes every user setting through one private SharedPreferences file, each under its
 * own key constant. Enum settings are stored by name and read back through enumByName. Sound
 * selections go through putSounds and putStringSet as sets of names, ids or URIs, and the
 * recent-play list is a JSON array string. All writes use apply, so they return at once and reach
 * disk later. Every getter supplies the value used when its key was never written.
 */
package org.cydarel.app.preferences

import android.content.Context
import android.content.SharedPreferences
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.theme.DarkModeOption
import org.cydarel.app.ui.BackgroundSelection
import org.json.JSONArray

/**
 * The app's settings, in one SharedPreferences file.
 */
object PreferencesManager {
    /**
     * Every key lives in this one file, so changing its name would make all getters return their
     * defaults.
     */
    private const val PREFS_NAME = "cydarel_settings"
    private const val KEY_PREFS_VERSION = "prefs_version"
    /**
     * Raising this number makes migrateFromOldVersion's check true again, once, on each device
     * that stored a lower value.
     */
    private const val PREFS_VERSION = 1

    private const val KEY_DARK_MODE = "dark_mode"
    private const val KEY_SEED_COLOR = "seed_color"
    private const val KEY_DYNAMIC_COLOR = "dynamic_color"
    private const val KEY_BLACK_BACKGROUND = "black_background"
    private const val KEY_KEEP_SCREEN_ON = "keep_screen_on"
    private const val KEY_BACKGROUND = "background_selection"
    private const val KEY_COLUMNS = "sound_cards_columns"
    private const val KEY_HIDE_ANIMATION = "hide_animation"
    private const val KEY_AUTO_COUNTDOWN = "auto_countdown_minutes"
    private const val KEY_SHOW_RECENT_PLAY_DIALOG = "show_recent_play_dialog"
    private const val KEY_RECENT_PLAYING = "recent_playing_sounds"
    private const val KEY_QUICK_PLAY_EXPANDED = "quick_play_expanded"
    private const val KEY_FLOATING_Y = "floating_button_y"
    private const val KEY_FLOATING_LEFT = "floating_button_left"
    private const val KEY_FAVORITES = "favorite_sounds"
    private const val KEY_REMOTE_FAVORITES = "remote_favorites"
    private const val KEY_LOCAL_FAVORITES = "local_audio_favorites"
    private const val KEY_PINNED = "pinned_sounds"
    private const val KEY_REMOTE_PINNED = "remote_pinned"

    /** The seed of the colour scheme until the user picks another. */
    const val DEFAULT_SEED_COLOR = 0xFFF9C440L

    /**
     * Called for every read and write. The platform returns the same instance for the same name
     * within a process, so all calls share one in-memory copy.
     */
    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** Brings settings written by an older version to the current layout, once. */
    fun migrateFromOldVersion(context: Context) {
        val prefs = prefs(context)
        // A missing key reads as 0, so a file written before versioning also counts as older. Once
        // the write lands, later launches skip the block.
        if (prefs.getInt(KEY_PREFS_VERSION, 0) < PREFS_VERSION) {
            prefs.edit().putInt(KEY_PREFS_VERSION, PREFS_VERSION).apply()
        }
    }

    /**
     * Stored by enum name, so a renamed DarkModeOption entry no longer matches and getDarkMode
     * falls back to AUTO.
     */
    fun saveDarkMode(context: Context, mode: DarkModeOption) = putString(context, KEY_DARK_MODE, mode.name)

    fun getDarkMode(context: Context): DarkModeOption =
        enumByName<DarkModeOption>(prefs(context).getString(KEY_DARK_MODE, null)) ?: DarkModeOption.AUTO

    /**
     * A Long is used because 0xFFF9C440 is above Int.MAX_VALUE and would not fit in an Int as a
     * positive number.
     */
    fun saveSeedColor(context: Context, color: Long) = prefs(context).edit().putLong(KEY_SEED_COLOR, color).apply()

    fun getSeedColor(context: Context): Long = prefs(context).getLong(KEY_SEED_COLOR, DEFAULT_SEED_COLOR)

    fun saveUseDynamicColor(context: Context, enabled: Boolean) = putBoolean(context, KEY_DYNAMIC_COLOR, enabled)

    /**
     * Dynamic colour, black background, keep-screen-on and hide-animation all read false until
     * they are saved.
     */
    fun getUseDynamicColor(context: Context): Boolean = prefs(context).getBoolean(KEY_DYNAMIC_COLOR, false)

    fun saveUseBlackBackground(context: Context, enabled: Boolean) = putBoolean(context, KEY_BLACK_BACKGROUND, enabled)

    fun getUseBlackBackground(context: Context): Boolean = prefs(context).getBoolean(KEY_BLACK_BACKGROUND, false)

    fun saveKeepScreenOn(context: Context, enabled: Boolean) = putBoolean(context, KEY_KEEP_SCREEN_ON, enabled)

    fun getKeepScreenOn(context: Context): Boolean = prefs(context).getBoolean(KEY_KEEP_SCREEN_ON, false)

    fun saveBackgroundSelection(context: Context, selection: BackgroundSelection) =
        putString(context, KEY_BACKGROUND, selection.name)

    /** The first animated background until the user picks another or none. */
    fun getBackgroundSelection(context: Context): BackgroundSelection =
        enumByName<BackgroundSelection>(prefs(context).getString(KEY_BACKGROUND, null)) ?: BackgroundSelection.Background1

    /**
     * Any Int is stored as given; the getter's 2 applies only when nothing has been saved.
     */
    fun saveSoundCardsColumnsCount(context: Context, count: Int) = prefs(context).edit().putInt(KEY_COLUMNS, count).apply()

    /** 2 or 3 columns of sound cards. */
    fun getSoundCardsColumnsCount(context: Context): Int = prefs(context).getInt(KEY_COLUMNS, 2)

    fun saveHideAnimation(context: Context, hide: Boolean) = putBoolean(context, KEY_HIDE_ANIMATION, hide)

    fun getHideAnimation(context: Context): Boolean = prefs(context).getBoolean(KEY_HIDE_ANIMATION, false)

    fun saveAutoCountdownMinutes(context: Context, minutes: Int) =
        prefs(context).edit().putInt(KEY_AUTO_COUNTDOWN, minutes).apply()

    /** Minutes of the countdown started with a preset; 0 means none. */
    fun getAutoCountdownMinutes(context: Context): Int = prefs(context).getInt(KEY_AUTO_COUNTDOWN, 0)

    /** Whether a launch offers to play again what played last time. */
    fun saveShowRecentPlayDialog(context: Context, enabled: Boolean) = putBoolean(context, KEY_SHOW_RECENT_PLAY_DIALOG, enabled)

    /**
     * Defaults to true, unlike the other switches, so the reminder stays on until the user turns
     * it off.
     */
    fun getShowRecentPlayDialog(context: Context): Boolean = prefs(context).getBoolean(KEY_SHOW_RECENT_PLAY_DIALOG, true)

    /** The keys of the sounds that played when the app was left, in order; an empty list clears them. */
    fun saveRecentPlayingSounds(context: Context, soundKeys: List<String>) =
        putString(context, KEY_RECENT_PLAYING, JSONArray(soundKeys).toString())

    /**
     * A missing key returns an empty list before any parsing. Otherwise the string written by
     * saveRecentPlayingSounds is parsed back in order, e.g. ["a","b"] gives the keys a, then b.
     */
    fun getRecentPlayingSounds(context: Context): List<String> {
        val array = JSONArray(prefs(context).getString(KEY_RECENT_PLAYING, null) ?: return emptyList())
        return List(array.length()) { array.getString(it) }
    }

    /** The reminder is due when it is switched on and sounds were playing when the app was left. */
    fun needsRecentPlayReminder(context: Context): Boolean =
        getShowRecentPlayDialog(context) && getRecentPlayingSounds(context).isNotEmpty()

    fun saveQuickPlayExpanded(context: Context, expanded: Boolean) = putBoolean(context, KEY_QUICK_PLAY_EXPANDED, expanded)

    /**
     * The offset and the side go into one edit, so they are applied together and a later read
     * finds both.
     */
    fun saveFloatingButtonPosition(context: Context, offsetY: Float, isOnLeft: Boolean) =
        prefs(context).edit().putFloat(KEY_FLOATING_Y, offsetY).putBoolean(KEY_FLOATING_LEFT, isOnLeft).apply()

    /** The floating button's saved offset from the top and side (true = left), or null before the first drag. */
    fun getFloatingButtonPosition(context: Context): Pair<Float, Boolean>? {
        val prefs = prefs(context)
        // The offset key marks whether a position was ever saved, because 0f is itself a valid
        // offset and cannot serve as the marker.
        if (!prefs.contains(KEY_FLOATING_Y)) return null
        return prefs.getFloat(KEY_FLOATING_Y, 0f) to prefs.getBoolean(KEY_FLOATING_LEFT, false)
    }

    /** Built-in favourites, stored by sound name. */
    fun saveFavorites(context: Context, sounds: Set<AudioManager.Sound>) = putSounds(context, KEY_FAVORITES, sounds)

    fun getFavorites(context: Context): Set<AudioManager.Sound> = getSounds(context, KEY_FAVORITES)

    /** Online favourites, by sound id. */
    fun saveRemoteFavorites(context: Context, favorites: Set<String>) = putStringSet(context, KEY_REMOTE_FAVORITES, favorites)

    fun getRemoteFavorites(context: Context): Set<String> = getStringSet(context, KEY_REMOTE_FAVORITES)

    /** Local audio favourites, by content URI (LocalAudioFile.fileUri). */
    fun saveLocalAudioFavorites(context: Context, uris: Set<String>) = putStringSet(context, KEY_LOCAL_FAVORITES, uris)

    fun getLocalAudioFavorites(context: Context): Set<String> = getStringSet(context, KEY_LOCAL_FAVORITES)

    /** The built-in sounds pinned for quick play. */
    fun savePinnedSounds(context: Context, sounds: Set<AudioManager.Sound>) = putSounds(context, KEY_PINNED, sounds)

    fun getPinnedSounds(context: Context): Set<AudioManager.Sound> = getSounds(context, KEY_PINNED)

    /** The online sounds pinned for quick play, by sound id. */
    fun saveRemotePinned(context: Context, pinned: Set<String>) = putStringSet(context, KEY_REMOTE_PINNED, pinned)

    fun getRemotePinned(context: Context): Set<String> = getStringSet(context, KEY_REMOTE_PINNED)

    /** The built-in sounds of preset 1, 2 or 3. */
    fun savePresetSounds(context: Context, preset: Int, sounds: Set<AudioManager.Sound>) =
        putSounds(context, presetKey(preset), sounds)

    /**
     * Any Int forms its own key here, e.g. preset 4 reads preset_4_sounds, which holds nothing
     * unless something was saved under it.
     */
    fun getPresetSounds(context: Context, preset: Int): Set<AudioManager.Sound> = getSounds(context, presetKey(preset))

    /** The online sounds of preset 1, 2 or 3, by sound id. */
    fun savePresetRemotePinned(context: Context, preset: Int, pinned: Set<String>) =
        putStringSet(context, presetKey(preset) + "_remote", pinned)

    /**
     * Uses the built-in key plus "_remote", e.g. preset 2 reads preset_2_sounds_remote, so the two
     * halves of a preset never collide.
     */
    fun getPresetRemotePinned(context: Context, preset: Int): Set<String> = getStringSet(context, presetKey(preset) + "_remote")

    private fun presetKey(preset: Int) = "preset_${preset}_sounds"

    private fun putBoolean(context: Context, key: String, value: Boolean) = prefs(context).edit().putBoolean(key, value).apply()

    private fun putString(context: Context, key: String, value: String) = prefs(context).edit().putString(key, value).apply()

    /**
     * The set is copied before it goes to the editor, so later changes to the caller's set do not
     * alter what is stored.
     */
    private fun putStringSet(context: Context, key: String, values: Set<String>) =
        prefs(context).edit().putStringSet(key, values.toSet()).apply()

    // The stored set must not be changed in place, so callers get a copy.
    private fun getStringSet(context: Context, key: String): Set<String> =
        prefs(context).getStringSet(key, null)?.toSet() ?: emptySet()

    /**
     * Sounds are kept by enum name, e.g. a set of two sounds becomes their two names; getSounds
     * maps them back with fromName.
     */
    private fun putSounds(context: Context, key: String, sounds: Set<AudioManager.Sound>) =
        putStringSet(context, key, sounds.mapTo(mutableSetOf()) { it.name })

    // Names of sounds no longer built in are skipped.
    private fun getSounds(context: Context, key: String): Set<AudioManager.Sound> =
        getStringSet(context, key).mapNotNullTo(mutableSetOf()) { AudioManager.Sound.fromName(it) }

    /**
     * A null or unknown name gives null, which each caller replaces with its own default.
     */
    private inline fun <reified T : Enum<T>> enumByName(name: String?): T? = enumValues<T>().firstOrNull { it.name == name }
}
