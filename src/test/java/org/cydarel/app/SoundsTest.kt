package org.cydarel.app

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.lifecycle.viewmodel.compose.viewModel
import org.cydarel.app.ui.BackgroundSelection
import org.cydarel.app.ui.FloatingPlayButtonNew
import org.cydarel.app.ui.SoundsScreen
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.geometry.Offset
import androidx.test.core.app.ApplicationProvider
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.preferences.PreferencesManager
import org.cydarel.app.service.MusicService
import org.cydarel.app.timer.TimerManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
    val compose = createAndroidComposeRule<MainActivity>()

    private val audio get() = AudioManager.getInstance()
    private fun sound(name: String) = AudioManager.Sound.fromName(name)!!
    private fun text(id: Int, vararg args: Any) = compose.activity.getString(id, *args)

    @Before
    fun tones() {
        val ctx = ApplicationProvider.getApplicationContext<Application>()
        AudioManager.Sound.builtIn.forEach {
            val uri = Uri.parse("android.resource://${ctx.packageName}/${it.rawRes}")
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ctx, uri), ShadowMediaPlayer.MediaInfo(60_000, 0))
        }
        showSounds()
    }

    @After
    fun stop() {
        audio.stopAllSounds()
        TimerManager.getInstance().cancelTimer()
    }

    private fun settle() {
        compose.mainClock.advanceTimeBy(700)
        compose.waitForIdle()
    }

    private fun card(name: String): SemanticsNodeInteraction = compose.onAllNodesWithText(name)[0]

    private fun tap(vararg names: String) {
        names.forEach { card(it).performClick() }
        settle()
    }

    private fun pin(name: String) {
        card(name).performTouchInput { longClick() }
        compose.onNodeWithText(text(R.string.set_as_default)).performClick()
        settle()
    }

    @Test
    fun job4_tapPlaysAndPausesInTwoAndThreeColumnsWithAndWithoutAnimation() {
        tap("Campfire", "Clock")
        assertTrue(audio.isPlayingSound(sound("campfire")) && audio.isPlayingSound(sound("clock")))
        tap("Campfire")
        assertFalse(audio.isPlayingSound(sound("campfire")))
        assertTrue(audio.isPlayingSound(sound("clock")))

        compose.onNodeWithContentDescription(text(R.string.switch_to_3_columns)).performClick()
        settle()
        tap("Drifting", "Clock")
        assertTrue(audio.isPlayingSound(sound("drifting")))
        assertFalse(audio.isPlayingSound(sound("clock")))
        Screenshots.save(Screenshots.capture(compose.activity), "target/screenshots/sounds-3-columns.png")

        hideAnimation(true)
        tap("Campfire")
        assertTrue(audio.isPlayingSound(sound("campfire")))
        Screenshots.save(Screenshots.capture(compose.activity), "target/screenshots/sounds-no-animation.png")
    }

    @Test
    fun job5_volumeDialogChangesThePlayingSoundsVolume() {
        tap("Campfire", "Clock")
        compose.onAllNodesWithContentDescription(text(R.string.adjust_volume))[1].performClick()
        settle()
        compose.onNodeWithText(text(R.string.adjust_volume_for, "Clock")).assertExists()
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))[0]
            .performSemanticsAction(SemanticsActions.SetProgress) { it(0.3f) }
        compose.onNodeWithText("30%").assertExists()
        assertEquals(0.3f, audio.getVolume(sound("clock")), 0.01f)
        assertEquals(1f, audio.getVolume(sound("campfire")), 0.01f)
        compose.onNodeWithText(text(R.string.ok)).performClick()
    }

    @Test
    fun job6_presetChoosePinPlayPauseAndLimit() {
        pin("Campfire")
        pin("Clock")
        openPresets()
        compose.onNodeWithText(text(R.string.preset_2)).performClick()
        settle()
        compose.onNodeWithText(text(R.string.preset_empty_hint)).assertExists()
        compose.onNodeWithText(text(R.string.preset_1)).performClick()
        settle()
        compose.onNodeWithText(text(R.string.play_preset)).performClick()
        settle()
        assertTrue(audio.isPlayingSound(sound("campfire")) && audio.isPlayingSound(sound("clock")))
        compose.onNodeWithText(text(R.string.pause_preset)).performClick()
        settle()
        assertFalse(audio.isPlayingSound(sound("campfire")) || audio.isPlayingSound(sound("clock")))

        // Unpin in edit mode: the card's remove button.
        compose.onNodeWithContentDescription(text(R.string.edit)).performClick()
        settle()
        compose.onAllNodesWithContentDescription(text(R.string.remove))[0].performClick()
        settle()
        compose.onNodeWithText(text(R.string.close)).performClick()
        settle()
        assertEquals(setOf(sound("clock")), PreferencesManager.getPresetSounds(compose.activity, 1))

        // A preset holds 10 sounds: the eleventh is refused with the message.
        listOf("Drifting", "Forest birds", "Heavy rain", "Keyboard", "Library", "Morning coffee", "Office", "Rowing", "Campfire").forEach { pin(it) }
        assertEquals(10, PreferencesManager.getPresetSounds(compose.activity, 1).size)
        compose.onNodeWithContentDescription(text(R.string.switch_to_3_columns)).performClick()
        settle()
        pin("Thunder")
        assertEquals(text(R.string.preset_max_reached), ShadowToast.getTextOfLatestToast())
        assertEquals(10, PreferencesManager.getPresetSounds(compose.activity, 1).size)
    }

    private fun openPresets() {
        compose.onNodeWithContentDescription("预设").performClick()
        settle()
    }

    private fun hideAnimation(hide: Boolean) = setHideAnimation(hide)
}

// Stand-in for the frame until it lands: the sounds tab and the floating player as MainScreen wires them.
private val hideAnimationState = mutableStateOf(false)

private fun SoundsTest.setHideAnimation(hide: Boolean) {
    hideAnimationState.value = hide
    compose.mainClock.advanceTimeBy(700)
    compose.waitForIdle()
}

private fun SoundsTest.showSounds() {
    hideAnimationState.value = false
    compose.runOnUiThread {
        val ctx = compose.activity
        ctx.setContent {
            MaterialTheme {
                Surface {
                    val p = (1..3).map { remember { mutableStateOf(PreferencesManager.getPresetSounds(ctx, it)) } }
                    val fav = remember { mutableStateOf(emptySet<AudioManager.Sound>()) }
                    val cols = remember { mutableIntStateOf(2) }
                    val active = remember { mutableIntStateOf(1) }
                    LaunchedEffect(p[0].value, p[1].value, p[2].value) {
                        (1..3).forEach { PreferencesManager.savePresetSounds(ctx, it, p[it - 1].value) }
                    }
                    Box(Modifier.fillMaxSize()) {
                        SoundsScreen(
                            Modifier.fillMaxSize(), hideAnimationState.value, BackgroundSelection.None, {}, cols.intValue,
                            { cols.intValue = it }, p[0], p[1], p[2], fav, active.intValue, { active.intValue = it }, false,
                            {}, {}, {}, viewModel()
                        )
                        FloatingPlayButtonNew(AudioManager.getInstance(), 1, false, active.intValue, false)
                    }
                }
            }
        }
    }
    compose.mainClock.advanceTimeBy(700)
    compose.waitForIdle()
}
