package org.cydarel.app.audio

import android.content.Context

/**
 * The device's audio files as the app sees them (the media library).
 */
class LocalAudioMediaService private constructor(context: Context) {
    private var appContext: Context = context.applicationContext

    fun initialize(context: Context) {
        appContext = context.applicationContext
    }

    companion object {
        @Volatile
        private var instance: LocalAudioMediaService? = null

        fun getInstance(context: Context): LocalAudioMediaService =
            instance ?: synchronized(this) { instance ?: LocalAudioMediaService(context).also { instance = it } }
    }
}
