/*
 * Stores the user's language choice and applies it to contexts. getSavedLanguage and saveLanguage
 * keep the choice as the Language enum's name. updateAppLanguage reads it back and returns a
 * context whose resources use that locale.
 */
package org.cydarel.app.i18n

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import java.util.Locale

/**
 * The app's own language choice, stored in its settings and applied by wrapping each activity's
 * base context with a configuration for that locale.
 */
object LanguageManager {
    private const val PREFS_NAME = "language_settings"
    private const val KEY_LANGUAGE = "app_language"

    enum class Language(val locale: Locale?) {
        /**
         * SYSTEM has no locale, and that null makes updateAppLanguage return the context
         * unchanged.
         */
        SYSTEM(null),
        ENGLISH(Locale.ENGLISH),
        SIMPLIFIED_CHINESE(Locale.SIMPLIFIED_CHINESE),
        TRADITIONAL_CHINESE(Locale.TRADITIONAL_CHINESE)
    }

    fun getSavedLanguage(context: Context): Language {
        val name = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_LANGUAGE, null)
        // A missing or unknown stored name falls back to SYSTEM.
        return Language.values().firstOrNull { it.name == name } ?: Language.SYSTEM
    }

    fun saveLanguage(context: Context, language: Language) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(KEY_LANGUAGE, language.name).apply()
    }

    /** The base context wrapped with the saved language; the system's language leaves it as it is. */
    fun updateAppLanguage(context: Context): Context {
        val locale = getSavedLanguage(context).locale ?: return context
        // Also changes the JVM default locale, which code that formats without a context reads.
        Locale.setDefault(locale)
        // Copied so that the passed context's own configuration is left untouched.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocales(LocaleList(locale))
        return context.createConfigurationContext(configuration)
    }
}
