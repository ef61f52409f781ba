/*
 * Drives the star-sky tab against a local content server started for each test, on a 360 by 800 dp
 * screen. It covers catalogue loading, failure and retry, the category pager, copying the log,
 * download-then-play, cache reuse, the long-press menu, volume and columns, progress and failed
 * downloads. Rule order 0 clears the manager singletons before rule order 1 launches the activity,
 * so each test's managers are created anew for its activity. Main-thread work is advanced by
 * waitFor, which pumps the main looper in 50 ms steps inside compose.waitUntil. setUp registers
 * media for the six cache paths so downloaded files can be prepared, and tearDown undoes a
 * truncation, stops the server and stops all sounds.
 */
package org.cydarel.app

import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertAll
import androidx.compose.ui.test.assertAny
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.runtime.mutableStateOf
import contentserver.ContentServer
import contentserver.StaticFilesHandler
import kotlinx.coroutines.runBlocking
import org.cydarel.app.audio.DownloadProgress
import org.cydarel.app.ui.starsky.DownloadProgressCollector
import org.cydarel.app.audio.AudioCacheManager
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.audio.AudioResourceManager
import org.cydarel.app.preferences.PreferencesManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.util.concurrent.TimeUnit

/** The star-sky tab (jobs 12-14) against the stand-in content server, on a phone-sized screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class StarSkyTest {
    // The managers are process singletons; each test starts from a fresh app as a user would.
    @get:Rule(order = 0)
    val freshManagers = object : ExternalResource() {
        // Runs before the compose rule, whose order is 1, so the activity launched by that rule
        // finds none of these instances left from an earlier test.
        override fun before() = clearInstances(AudioResourceManager::class.java, AudioCacheManager::class.java, AudioManager::class.java)
    }

    /**
     * Launches MainActivity before each test; the activity also serves as the context here.
     */
    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    private var server: ContentServer? = startContentServer()
    /**
     * A getter, because compose.activity exists only once the rule has launched it.
     */
    private val context: Context get() = compose.activity
    private fun text(id: Int, vararg args: Any) = context.getString(id, *args)
    private val audioManager get() = AudioManager.getInstance()
    private val cacheManager get() = AudioCacheManager.getInstance(context)

    @Before
    fun setUp() {
        // The device's decoder knows the six catalogue sounds once they are in the cache.
        listOf("rain", "stream", "birds", "cafe", "train", "clock_tower").forEach {
            // The path audio_cache/<id> under the cache dir; media info is keyed on this exact
            // URI.
            val uri = Uri.fromFile(File(File(context.cacheDir, "audio_cache"), it))
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, uri), ShadowMediaPlayer.MediaInfo(60_000, 0))
        }
    }

    @After
    fun tearDown() {
        // -1 is the value the download-failure test uses to undo its truncation; resetting it here
        // keeps a failed test from truncating the next one's audio.
        StaticFilesHandler.cutAudioAfter(-1)
        server?.stop()
        audioManager.stopAllSounds()
    }

    /** From the start, as a user: the star-sky tab of the nav bar. */
    private fun openStarSky() {
        // isSelectable restricts the match to the nav bar item, not other text with the same
        // label.
        compose.onNode(hasText(text(R.string.tab_starsky)) and isSelectable()).performClick()
    }

    // The app's main-thread work (a download's end, the short pause before playing) runs as the
    // main looper's clock moves on.
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(10_000) {
        // Each poll advances the main looper by 50 ms; waitUntil gives up after 10 seconds of
        // polling.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        condition()
    }

    private fun waitForText(value: String) = waitFor {
        // onAllNodes returns an empty list instead of throwing when the text is absent.
        compose.onAllNodes(hasText(value)).fetchSemanticsNodes().isNotEmpty()
    }

    // The pager composes the neighbouring page too, so a sound shows once per page it is on; the
    // first is the page in view.
    private fun card(name: String): SemanticsNodeInteraction = compose.onAllNodesWithText(name)[0]

    /**
     * Requiring a click action leaves out non-clickable text with the same name.
     */
    private fun tab(name: String) = compose.onNode(hasText(name) and hasClickAction())

    @Test
    fun catalogueLoadsIntoCategoryTabsAndPagesShowsErrorRetriesAndShowsTheLog() {
        // Stopped before the tab opens, so the first catalogue load fails.
        server!!.stop()
        server = null
        openStarSky()
        waitForText(text(R.string.retry))
        // load_failed formatted with an empty argument and trimmed leaves its fixed wording, which
        // a substring match finds whatever detail the screen adds.
        compose.onNodeWithText(text(R.string.load_failed, "").trim(), substring = true).assertExists()

        // A fresh server lets the retry load the catalogue into the all-categories tab plus the
        // Nature and City tabs.
        server = startContentServer()
        compose.onNodeWithText(text(R.string.retry)).performClick()
        waitForText("Rain")
        listOf(text(R.string.all_categories), "Nature", "City").forEach { tab(it).assertIsDisplayed() }
        listOf("Rain", "Cafe").forEach { card(it).assertIsDisplayed() }

        tab("City").performClick()
        compose.waitForIdle()
        tab("City").assertIsSelected()
        // After switching, the City page shows Train, while Rain, composed only on a neighbouring
        // page, is off screen.
        compose.onAllNodesWithText("Train").assertAny(isDisplayed())
        compose.onAllNodesWithText("Rain").assertAll(!isDisplayed())

        // The star_sky title is clickable but not selectable, which tells it apart from the nav
        // item.
        compose.onNode(hasText(text(R.string.star_sky)) and hasClickAction() and !isSelectable()).performClick()
        // Presses the copy button by its literal text.
        compose.onNodeWithText("复制").performClick()
        val clip = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The copied log includes the failure from the first catalogue load.
        assertTrue(clip.getItemAt(0).text.contains("catalogue refresh failed"))
        assertEquals("日志已复制到剪贴板", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tapDownloadsThenPlaysScrollCollapsesThePlayerTapAgainPausesCachedSoundPlaysWithoutDownload() {
        // The first tap downloads Rain and then plays it, leaving the file in the cache.
        openStarSky()
        waitForText("Rain")
        card("Rain").performClick()
        waitFor { audioManager.isPlayingRemoteSound("rain") }
        assertNotNull(cacheManager.getCachedFile("rain"))

        // Scrolling the list collapses the floating player.
        compose.onNodeWithContentDescription(text(R.string.expand)).performClick()
        compose.onNodeWithText(text(R.string.playing_title)).assertExists()
        // Swiping up on a card scrolls the list, which must collapse the expanded player.
        card("Birds").performTouchInput { swipeUp() }
        compose.waitForIdle()
        compose.onNodeWithText(text(R.string.playing_title)).assertDoesNotExist()

        // A second tap on the playing card pauses it.
        card("Rain").performClick()
        waitFor { !audioManager.isPlayingRemoteSound("rain") }

        // Stopped elsewhere (the floating player's stop all), the card shows it stopped too.
        card("Rain").performClick()
        waitFor { audioManager.isPlayingRemoteSound("rain") }
        compose.onNodeWithContentDescription(text(R.string.expand)).performClick()
        compose.onNodeWithText(text(R.string.stop_all)).performClick()
        // Waits until no clickable adjust-volume button remains, which the code takes to mean no
        // card shows itself as playing.
        waitFor { compose.onAllNodes(hasContentDescription(text(R.string.adjust_volume)) and hasClickAction()).fetchSemanticsNodes().isEmpty() }

        // Served no more: the cached file plays, and the menu offers to delete it.
        server!!.stop()
        server = null
        card("Rain").performClick()
        waitFor { audioManager.isPlayingRemoteSound("rain") }
        card("Rain").performTouchInput { longClick() }
        // The long-press menu offers delete_cache because a cached file exists.
        compose.onNodeWithText(text(R.string.delete_cache)).assertExists()
    }

    @Test
    fun menuPinsOnlyDownloadedSoundsFavoritesDeletesCacheAndVolumeAndColumnsChange() {
        openStarSky()
        waitForText("Rain")
        card("Rain").performTouchInput { longClick() }
        // Rain is not yet downloaded, so pinning is refused with a toast, while favouriting works
        // from the same menu.
        compose.onNodeWithText(text(R.string.set_as_default)).performClick()
        assertEquals(text(R.string.must_download_before_pin), ShadowToast.getTextOfLatestToast())
        compose.onNodeWithText(text(R.string.favorite)).performClick()
        assertEquals(setOf("rain"), PreferencesManager.getRemoteFavorites(context))

        card("Rain").performClick()
        waitFor { audioManager.isPlayingRemoteSound("rain") }
        card("Rain").performTouchInput { longClick() }
        // Once downloaded, Rain is pinned into preset 1's online list.
        compose.onNodeWithText(text(R.string.set_as_default)).performClick()
        assertEquals(setOf("rain"), PreferencesManager.getPresetRemotePinned(context, 1))

        // The first clickable volume button belongs to Rain, the only sound playing.
        compose.onAllNodes(hasContentDescription(text(R.string.adjust_volume)) and hasClickAction())[0].performClick()
        compose.onNodeWithText(text(R.string.adjust_volume_for, "Rain")).assertExists()
        compose.onNode(hasSetProgress()).performSemanticsAction(SemanticsActions.SetProgress) { it(0.4f) }
        assertEquals(0.4f, audioManager.getRemoteVolume("rain"), 0.01f)
        compose.onNodeWithText(text(R.string.ok)).performClick()

        card("Rain").performTouchInput { longClick() }
        compose.onNodeWithText(text(R.string.delete_cache)).performClick()
        // Deletion completes off the test thread, so this waits until the cache no longer returns
        // the file.
        waitFor { cacheManager.getCachedFile("rain") == null }

        // Lambdas, so each call reads bounds from the current layout.
        val birdsTop = { card("Birds").fetchSemanticsNode().boundsInRoot.top }
        val rainTop = { card("Rain").fetchSemanticsNode().boundsInRoot.top }
        // In two columns Birds sits on a lower row than Rain; in three they share a row within
        // half a pixel.
        assertTrue(birdsTop() > rainTop())
        compose.onNodeWithContentDescription(text(R.string.switch_to_3_columns)).performClick()
        compose.waitForIdle()
        assertEquals(rainTop(), birdsTop(), 0.5f)
        compose.onNodeWithContentDescription(text(R.string.switch_to_2_columns)).assertExists()
        // Changing the layout must not start any other sound.
        assertFalse(audioManager.isPlayingRemoteSound("stream"))

        // The preset panel names the pinned online sound in the language on screen (here the device's English).
        compose.onNode(hasText(text(R.string.tab_white_noise)) and isSelectable()).performClick()
        compose.waitForIdle()
        compose.onNodeWithContentDescription("预设").performClick()
        compose.onNodeWithText("Rain").assertIsDisplayed()
    }

    @Test
    fun downloadProgressIsTheShareReadAndAFailedDownloadSaysSoAndPlaysNothing() {
        openStarSky()
        waitForText("Rain")
        // Metadata comes from the catalogue loaded by the opened tab; the !! fails if stream is
        // not in it.
        val sound = AudioResourceManager.getInstance(context).getSoundMetadata("stream")!!
        val waiting = mutableStateOf(setOf("stream"))
        val progress = mutableStateOf(emptyMap<String, Float>())
        runBlocking {
            // The collector receives one progress event directly; emit suspends, hence
            // runBlocking.
            DownloadProgressCollector(sound, AudioResourceManager.getInstance(context), audioManager, context, waiting, progress, mutableStateOf(emptySet()))
                .emit(DownloadProgress.Progress(1_000, 4_000))
        }
        // 1_000 of 4_000 gives 0.25, and the first progress also removes stream from the waiting
        // set.
        assertEquals(mapOf("stream" to 0.25f), progress.value)
        assertEquals(emptySet<String>(), waiting.value)

        // The connection dropped part-way: the short file is not kept and nothing plays.
        StaticFilesHandler.cutAudioAfter(30_000)
        card("Birds").performClick()
        // startsWith accepts any detail the toast appends after the download_failed text.
        waitFor { ShadowToast.getTextOfLatestToast()?.startsWith(text(R.string.download_failed)) == true }
        assertFalse(audioManager.isPlayingRemoteSound("birds"))
        assertNull(cacheManager.getCachedFile("birds"))
        StaticFilesHandler.cutAudioAfter(-1)
        // Clears the toast, so the next wait cannot match the earlier failure.
        ShadowToast.reset()

        // With the server stopped, an uncached sound fails to download, plays nothing and leaves
        // no file.
        server!!.stop()
        server = null
        card("Stream").performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.startsWith(text(R.string.download_failed)) == true }
        assertFalse(audioManager.isPlayingRemoteSound("stream"))
        assertNull(cacheManager.getCachedFile("stream"))
    }

    /**
     * Matches any node offering SetProgress, i.e. a slider.
     */
    private fun hasSetProgress() = SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)

    /**
     * Placed and overlapping the window horizontally, left < width and right > 0, so a
     * neighbouring pager page laid out beside the window counts as not displayed.
     */
    private fun isDisplayed() = SemanticsMatcher("is displayed") { node ->
        node.layoutInfo.isPlaced && node.boundsInRoot.left < compose.activity.window.decorView.width && node.boundsInRoot.right > 0
    }
}
