/*
 * Checks the main frame under Robolectric: switching tabs by tapping and by horizontal swipes, and
 * the offer to resume the sounds that were playing when the activity last stopped. The empty
 * compose rule lets each test launch MainActivity through ActivityScenario as often as it needs,
 * and newProcess clears the AudioManager instance between launches. The resume test plays one
 * built-in sound and one remote sound, then stops the activity so the list is saved in
 * PreferencesManager. It then checks that Play restores both sounds, and that Cancel removes the
 * offer from the launch after.
 */
package org.cydarel.app

import android.app.Application
import android.media.MediaPlayer
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.swipe
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.audio.AudioResourceManager
import org.cydarel.app.preferences.PreferencesManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class MainFrameTest {
    /**
     * An empty rule launches nothing; ActivityScenario.launch starts the activity in each test, so
     * one test can launch it several times.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private fun text(id: Int) = context.getString(id)
    /**
     * Requires the Tab role, so the same label on another node does not match.
     */
    private fun tab(id: Int) = compose.onNode(hasText(text(id)) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))

    /** A swipe across the top of the screen, clear of the cards' own gestures. */
    private fun swipeTabs(left: Boolean) = compose.onRoot().performTouchInput {
        // Left means a finger moving right to left: on a root 1000 px wide it goes from x 900 to x
        // 100, and the other way for right.
        val (from, to) = if (left) width * 0.9f to width * 0.1f else width * 0.1f to width * 0.9f
        // Runs at 4% of the height, for example y 36 on a root 900 px tall, over 300 ms.
        swipe(start = Offset(from, height * 0.04f), end = Offset(to, height * 0.04f), durationMillis = 300)
    }

    /**
     * AudioManager is a getInstance singleton, so sounds left playing would carry into the next
     * test.
     */
    @After
    fun stopSounds() = AudioManager.getInstance().stopAllSounds()

    @Test
    fun navBarAndSwipesSwitchTabs() {
        ActivityScenario.launch(MainActivity::class.java).use {
            // performClick returns the node, so the selection is asserted on the same tab that was
            // tapped.
            tab(R.string.tab_starsky).performClick().assertIsSelected()
            tab(R.string.tab_settings).performClick().assertIsSelected()
            tab(R.string.tab_white_noise).performClick().assertIsSelected()

            // Swiping goes sounds -> star sky -> breathing -> settings, and back.
            swipeTabs(left = true)
            tab(R.string.tab_starsky).assertIsSelected()
            swipeTabs(left = true)
            // The second left swipe lands on a page that none of these three tabs belongs to, so
            // all three must be unselected.
            listOf(R.string.tab_white_noise, R.string.tab_starsky, R.string.tab_settings).forEach { tab(it).assertIsNotSelected() }
            swipeTabs(left = true)
            tab(R.string.tab_settings).assertIsSelected()
            swipeTabs(left = false)
            tab(R.string.tab_settings).assertIsNotSelected()
            swipeTabs(left = false)
            tab(R.string.tab_starsky).assertIsSelected()
        }
    }

    /** The next launch as after the app's process ended: a new AudioManager. */
    private fun newProcess() {
        // Sounds are stopped first, on the instance that played them, before clearInstances
        // discards that instance.
        AudioManager.getInstance().stopAllSounds()
        clearInstances(AudioManager::class.java)
    }

    @Test
    fun soundsPlayingAtStopAreOfferedAgainAtTheNextLaunch() {
        // Every data source is reported as 60 s long, so the media player shadow can prepare it.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        val server = startContentServer()
        val campfire = AudioManager.Sound.fromName("campfire")!!
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            AudioManager.getInstance().playSound(context, campfire)
            // The manifest must be loaded before playRemoteSound looks up clock_tower, so the
            // suspend call runs to completion here.
            runBlocking { AudioResourceManager.getInstance(context).refreshRemoteManifest() }
            AudioResourceManager.getInstance(context).playRemoteSound("clock_tower")
            // Moving to CREATED takes the activity through onStop, the point at which the playing
            // sounds are expected to be saved.
            scenario.moveToState(Lifecycle.State.CREATED)
        }
        // The saved names keep the order in which the sounds were started.
        assertEquals(listOf("campfire", "clock_tower"), PreferencesManager.getRecentPlayingSounds(context))
        newProcess()

        // The online Clock tower comes back as itself, not as the built-in Clock.
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText(text(R.string.recent_play)).assertExists()
            // The offer lists display names joined by a comma and a space.
            compose.onNodeWithText("Campfire, Clock tower").assertExists()
            compose.onNodeWithText(text(R.string.play)).performClick()
            compose.waitUntil(10_000) {
                // Each poll also runs 50 ms of the main looper's queued work before the remote
                // sound is checked.
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
                AudioManager.getInstance().isPlayingRemoteSound("clock_tower")
            }
            assertTrue(AudioManager.getInstance().isPlayingSound(campfire))
            // fromName("clock") names the built-in sound, which must not be playing in place of
            // the remote one.
            assertFalse(AudioManager.getInstance().isPlayingSound(AudioManager.Sound.fromName("clock")!!))
            // Playing dismisses the offer.
            compose.onNodeWithText(text(R.string.recent_play)).assertDoesNotExist()
        }
        server.stop()
        newProcess()

        // Cancelled with nothing played: the launch after shows no reminder.
        ActivityScenario.launch(MainActivity::class.java).use {
            // Cancel closes the offer without starting anything.
            compose.onNodeWithText(text(R.string.cancel)).performClick()
            compose.onNodeWithText(text(R.string.recent_play)).assertDoesNotExist()
            assertTrue(!AudioManager.getInstance().isPlayingSound(campfire))
        }
        newProcess()
        // This fourth launch checks that the offer stays gone after the cancel.
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForIdle()
            compose.onNodeWithText(text(R.string.recent_play)).assertDoesNotExist()
        }
    }
}
