/*
 * Maps an integer kind to one factory result, so a single class can act as the initializer for
 * many lazy values and composition-local defaults. Each call to invoke switches on kind again and
 * either builds a fresh value or returns a shared one. Kinds 4 and 8 throw IllegalStateException
 * and kind 5 returns null. Every kind from 0 to 28 has its own branch, so any other value falls
 * through to onActionNoOp.
 */
package app.haze

import androidx.compose.ui.graphics.Paint
import androidx.lifecycle.N_2
import app.color.functions.NavFunctionSwitch
import org.cydarel.app.audio.LocalAudioMediaService
import org.cydarel.app.navigation.navigatorDefaultValue
import org.cydarel.app.novel.novelScreenDefaultValue
import org.cydarel.app.novel.novelScreenInitialValue
import org.cydarel.app.quote.dailyQuoteInitialValue
import org.cydarel.app.quote.quoteHistoryInitialValue
import org.cydarel.app.service.MusicService
import org.cydarel.app.ui.settings.settingsBaseValue
import org.cydarel.app.ui.settings.settingsDefaultValue
import org.cydarel.app.ui.settings.settingsEmptyValue
import org.cydarel.app.ui.settings.settingsFallbackValue
import org.cydarel.app.ui.settings.settingsInitialValue
import org.cydarel.app.ui.settings.themeSettingsInitialValue
import org.cydarel.app.ui.settings.tomatoTimerInitialValue
import org.cydarel.app.ui.starsky.onActionNoOp

/**
 * Because kind is a val, every call on one instance takes the same branch, and its range is never
 * checked.
 */
class DefaultValueFactory(
    val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? =
        when (kind) {
            // Kinds 3 and 1 take this same shape: they read one field and pass it twice. They
            // differ only in the trailing Long, which is 3 here and 10 for kind 1.
            3 -> {
                val value = f1.a_2.c
                J0.d_2(value, value, 3L)
            }

            // Throws on every call rather than returning a fallback; kind 8 does the same with its
            // own message.
            4 -> error("CompositionLocal LocalLifecycleOwner not present")

            10 -> LocalAudioMediaService.initialValue()
            9 -> LocalAudioMediaService.defaultValue()
            5 -> {
                // Only touches the field (initializing its class); the factory yields no value.
                a0.a_2.a
                null
            }
            21 -> MusicService.initialValue()
            20 -> MusicService.defaultValue()
            19 -> quoteHistoryInitialValue()
            18 -> dailyQuoteInitialValue()
            17 -> novelScreenDefaultValue()
            16 -> novelScreenInitialValue()
            15 -> navigatorDefaultValue()
            14 -> LocalAudioMediaService.baseValue()
            13 -> LocalAudioMediaService.placeholderValue()
            12 -> LocalAudioMediaService.emptyValue()
            11 -> LocalAudioMediaService.fallbackValue()
            26 -> settingsBaseValue()
            25 -> settingsEmptyValue()
            24 -> settingsFallbackValue()
            23 -> settingsDefaultValue()
            22 -> settingsInitialValue()
            28 -> tomatoTimerInitialValue()
            27 -> themeSettingsInitialValue()
            // Unlike kinds 0 and 6, which allocate a new object on each call, this returns one
            // shared instance.
            2 -> HazeStyle.DEFAULT
            6 -> N_2()
            7 -> {
                val builder = A0.k(0.toByte(), 7)
                builder.r(f0.b_2::class, NavFunctionSwitch(13))
                builder.t()
            }
            0 -> Paint()
            1 -> {
                val value = f1.a_2.c
                J0.d_2(value, value, 10L)
            }
            8 -> error("CompositionLocal LocalSavedStateRegistryOwner not present")
            else -> onActionNoOp()
        }
}
