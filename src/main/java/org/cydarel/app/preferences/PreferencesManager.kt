package org.cydarel.app.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings, in one SharedPreferences file.
 */
object PreferencesManager {
    private const val PREFS_NAME = "cydarel_settings"
    private const val KEY_PREFS_VERSION = "prefs_version"
    private const val PREFS_VERSION = 1

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** Brings settings written by an older version to the current layout, once. */
    fun migrateFromOldVersion(context: Context) {
        val prefs = prefs(context)
        if (prefs.getInt(KEY_PREFS_VERSION, 0) < PREFS_VERSION) {
            prefs.edit().putInt(KEY_PREFS_VERSION, PREFS_VERSION).apply()
        }
    }
}
