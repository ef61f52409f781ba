/*
 * An end-to-end Robolectric test. It favourites a built-in sound, an online sound from the test
 * content server and a file from the local media library. It then plays one of them from the
 * favourites page, sets its volume and removes all three. clearInstances and startContentServer
 * are internal helpers for the other tests of this package.
 */
package org.cydarel.app

import android.Manifest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import contentserver.ContentServer
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.audio.LocalAudioPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Favourites (job 7): a built-in, an online and a local sound favourited, listed, played, removed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class FavoritesTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Field initialisers run before the rules, so the server is listening when MainActivity
     * launches; stop shuts it down.
     */
    private val server = startContentServer()
    private val activity get() = compose.activity
    private fun text(id: Int, vararg args: Any) = activity.getString(id, *args)
    /**
     * A lookup without an assertion, so waitUntil can poll it, for absence as well as presence.
     */
    private fun shown(value: String) = compose.onAllNodes(hasText(value)).fetchSemanticsNodes().isNotEmpty()
    private fun waitForText(value: String) = compose.waitUntil(10_000) { shown(value) }
    private fun tab(id: Int) = compose.onNode(hasText(text(id)) and isSelectable())
    private fun favouriteFromMenu(name: String) {
        // A long click on the first match opens that item's menu.
        compose.onAllNodesWithText(name).onFirst().performTouchInput { longClick() }
        compose.onNodeWithText(text(R.string.favorite)).performClick()
    }

    @After
    fun stop() {
        // Playback and the server stop after each test, so no sound carries over and the port is
        // free again.
        AudioManager.getInstance().stopAllSounds()
        LocalAudioPlayer.getInstance(activity).stopAllAudio()
        server.stop()
    }

    @Test
    fun job7_favouriteBuiltInOnlineAndLocalThenListPlayVolumeRemoveAndEmptyState() {
        // The local-audio list later shows this file as cafe.
        MediaLibraryStandIn.install("cafe.ogg" to null)
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        // fromName must know campfire, or the !! fails the test at once.
        val campfire = AudioManager.Sound.fromName("campfire")!!
        val campfireName = text(R.string.sound_campfire)

        // Campfire is favourited on the screen shown at launch. Rain is favourited on the star sky
        // tab once the server's list has loaded, and cafe on the local-audio page.
        favouriteFromMenu(campfireName)
        tab(R.string.tab_starsky).performClick()
        waitForText("Rain")
        favouriteFromMenu("Rain")
        // Found by its literal description rather than by a string resource.
        compose.onNodeWithContentDescription("本地音频").performClick()
        waitForText("cafe")
        favouriteFromMenu("cafe")
        compose.onNodeWithContentDescription(text(R.string.go_back)).performClick()
        tab(R.string.tab_white_noise).performClick()
        compose.onNodeWithContentDescription(text(R.string.tab_favorite)).performClick()

        waitForText("cafe")
        // useUnmergedTree reaches the name texts inside each merged list item.
        listOf(campfireName, "Rain", "cafe").forEach { compose.onNodeWithText(it, useUnmergedTree = true).assertIsDisplayed() }
        compose.onNodeWithText(campfireName, useUnmergedTree = true).performClick()
        assertTrue(AudioManager.getInstance().isPlayingSound(campfire))
        compose.onAllNodes(hasContentDescription(text(R.string.adjust_volume)) and hasClickAction()).onFirst().performClick()
        // SetProgress moves the slider straight to 0.3, and the volume read back must match within
        // 0.01.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).performSemanticsAction(SemanticsActions.SetProgress) { it(0.3f) }
        assertEquals(0.3f, AudioManager.getInstance().getVolume(campfire), 0.01f)
        compose.onNodeWithText(text(R.string.ok)).performClick()

        // Each removal waits until the name is gone before the next long click, so no lookup finds
        // an old row.
        compose.onNodeWithText(campfireName, useUnmergedTree = true).performTouchInput { longClick() }
        compose.onNodeWithText(text(R.string.cancel_favorite)).performClick()
        compose.waitUntil(5000) { !shown(campfireName) }
        compose.onNodeWithText("Rain", useUnmergedTree = true).performTouchInput { longClick() }
        compose.onNodeWithText(text(R.string.cancel_favorite)).performClick()
        compose.waitUntil(5000) { !shown("Rain") }
        compose.onNodeWithText("cafe").performTouchInput { longClick() }
        compose.onNodeWithText(text(R.string.cancel_favorite)).performClick()
        // Once the last favourite is removed, the empty-state texts replace the list.
        compose.onNodeWithText(text(R.string.no_favorites)).assertIsDisplayed()
        compose.onNodeWithText(text(R.string.favorites_will_show_here)).assertIsDisplayed()
    }
}

/** Drops the singletons' instances, as a new process starts without them. */
internal fun clearInstances(vararg classes: Class<*>) =
    classes.forEach { it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null) }

/** The stand-in content server; the port may still be held by another test run for a while. */
internal fun startContentServer(): ContentServer {
    // repeat is inline, so the return leaves startContentServer on the first start that works. A
    // busy port is retried every 500 ms, for about 30 s in all.
    repeat(60) {
        try {
            return ContentServer.start(ContentServer.DEFAULT_PORT)
        } catch (e: java.io.UncheckedIOException) {
            Thread.sleep(500)
        }
    }
    // A last try outside the loop lets its failure reach the test.
    return ContentServer.start(ContentServer.DEFAULT_PORT)
}
