package org.cydarel.app

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.preferences.PreferencesManager
import org.cydarel.app.service.MusicService
import org.cydarel.app.timer.TimerManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/** The sounds tab, its preset panel and countdown, the floating player and the playback service. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class SoundsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val audio get() = AudioManager.getInstance()
    private fun sound(name: String) = AudioManager.Sound.fromName(name)!!
    private fun playing(vararg names: String) = names.map { audio.isPlayingSound(sound(it)) }
    private fun text(id: Int, vararg args: Any) = context.getString(id, *args)

    @Before
    fun tones() {
        PreferencesManager.saveShowRecentPlayDialog(context, false)
        AudioManager.Sound.builtIn.forEach {
            val uri = Uri.parse("android.resource://${context.packageName}/${it.rawRes}")
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, uri), ShadowMediaPlayer.MediaInfo(60_000, 0))
        }
    }

    @After
    fun stop() {
        audio.stopAllSounds()
        TimerManager.getInstance().cancelTimer()
    }

    private fun launch(block: (ActivityScenario<MainActivity>) -> Unit) =
        ActivityScenario.launch(MainActivity::class.java).use { settle(); block(it) }

    private fun settle() {
        compose.mainClock.advanceTimeBy(700)
        compose.waitForIdle()
    }

    private fun card(name: String): SemanticsNodeInteraction = compose.onAllNodesWithText(name)[0]

    private fun tap(vararg names: String) {
        names.forEach { card(it).performClick() }
        settle()
    }

    private fun click(description: Int) {
        compose.onNodeWithContentDescription(text(description)).performClick()
        settle()
    }

    private fun clickText(id: Int) {
        compose.onNodeWithText(text(id)).performClick()
        settle()
    }

    private fun pin(name: String) {
        card(name).performTouchInput { longClick() }
        clickText(R.string.set_as_default)
    }

    private fun shot(name: String) = Screenshots.save(Screenshots.capture(activity!!), "target/screenshots/$name.png")

    private var activity: MainActivity? = null

    @Test
    fun job4_tapPlaysAndPausesInTwoAndThreeColumnsWithAndWithoutAnimation() {
        launch { scenario ->
            scenario.onActivity { activity = it }
            tap("Campfire", "Clock")
            assertEquals(listOf(true, true), playing("campfire", "clock"))
            tap("Campfire")
            assertEquals(listOf(false, true), playing("campfire", "clock"))
            shot("sounds")

            click(R.string.switch_to_3_columns)
            assertEquals(3, PreferencesManager.getSoundCardsColumnsCount(context))
            tap("Drifting", "Clock")
            assertEquals(listOf(true, false), playing("drifting", "clock"))
        }
        PreferencesManager.saveHideAnimation(context, true)
        launch { scenario ->
            scenario.onActivity { activity = it }
            tap("Campfire", "Forest birds")
            assertEquals(listOf(true, true), playing("campfire", "forest_birds"))
            shot("sounds-3-columns-no-animation")
            tap("Forest birds")
            assertEquals(listOf(true, false), playing("campfire", "forest_birds"))
        }
    }

    @Test
    fun job5_volumeDialogChangesThePlayingSoundsVolume() = launch {
        tap("Campfire", "Clock")
        compose.onAllNodesWithContentDescription(text(R.string.adjust_volume))[1].performClick()
        settle()
        compose.onNodeWithText(text(R.string.adjust_volume_for, "Clock")).assertExists()
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))[0]
            .performSemanticsAction(SemanticsActions.SetProgress) { it(0.3f) }
        compose.onNodeWithText("30%").assertExists()
        assertEquals(0.3f, audio.getVolume(sound("clock")), 0.01f)
        assertEquals(1f, audio.getVolume(sound("campfire")), 0.01f)
        clickText(R.string.ok)
    }

    @Test
    fun job6_presetChoosePinPlayPauseAndLimit() = launch {
        pin("Campfire")
        pin("Clock")
        compose.onNodeWithContentDescription("预设").performClick()
        settle()
        clickText(R.string.preset_2)
        compose.onNodeWithText(text(R.string.preset_empty_hint)).assertExists()
        clickText(R.string.preset_1)
        clickText(R.string.play_preset)
        assertEquals(listOf(true, true), playing("campfire", "clock"))
        clickText(R.string.pause_preset)
        assertEquals(listOf(false, false), playing("campfire", "clock"))

        // Edit mode: a card's remove button unpins it.
        click(R.string.edit)
        compose.onAllNodesWithContentDescription(text(R.string.remove))[0].performClick()
        settle()
        clickText(R.string.close)
        assertEquals(setOf(sound("clock")), PreferencesManager.getPresetSounds(context, 1))

        // A preset holds 10 sounds: the eleventh is refused with the message.
        click(R.string.switch_to_3_columns)
        listOf("Drifting", "Forest birds", "Heavy rain", "Keyboard", "Library", "Morning coffee", "Office", "Rowing", "Campfire")
            .forEach { pin(it) }
        pin("Thunder")
        assertEquals(text(R.string.preset_max_reached), ShadowToast.getTextOfLatestToast())
        assertEquals(10, PreferencesManager.getPresetSounds(context, 1).size)
    }
}
