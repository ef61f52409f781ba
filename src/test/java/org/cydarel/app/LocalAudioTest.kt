/*
 * Drives the local audio screen of MainActivity through Compose test actions under Robolectric.
 * MediaLibraryStandIn supplies the audio rows, and LocalAudioPlayer is read directly for playback
 * state and volume. Each test installs three library rows, opens the screen from the star-sky tab,
 * and then checks the screen's text, the latest toast, stored favourites and the provider's rows.
 * The permission test delivers the denial by hand through onRequestPermissionsResult and grants it
 * later through the application shadow; the second test grants it up front. The value from
 * startContentServer belongs to each test instance and is stopped, with all audio, after each
 * test.
 */
package org.cydarel.app

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import contentserver.ContentServer
import org.cydarel.app.audio.LocalAudioPlayer
import org.cydarel.app.preferences.PreferencesManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Local audio (jobs 17 and 18): the permission, the scan, search, play, volume, the menu and import. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class LocalAudioTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Read on each use, so it is taken after the rule has launched the activity rather than when
     * the test class is built.
     */
    private val activity get() = compose.activity
    private fun text(id: Int, vararg args: Any) = activity.getString(id, *args)
    /**
     * Counts matches instead of asserting, so it returns false rather than failing when no node,
     * or several nodes, carry the text.
     */
    private fun shown(value: String) = compose.onAllNodes(hasText(value)).fetchSemanticsNodes().isNotEmpty()
    /**
     * Polls shown for up to 5000 ms; waitUntil throws if the text never appears.
     */
    private fun waitForText(value: String) = compose.waitUntil(5000) { shown(value) }

    /**
     * Initialised when JUnit builds the class, which happens once per test method, so each test
     * gets its own server and stop below closes it.
     */
    private val server = startContentServer()

    @After
    fun stop() {
        // The player is a getInstance singleton, so playback left running would carry into the
        // next test.
        LocalAudioPlayer.getInstance(activity).stopAllAudio()
        server.stop()
    }

    /** As a user: the star-sky tab, then its local audio button. */
    private fun openLocalAudio() {
        // Matches on text and selectability, so the tab is chosen and not another node with the
        // same label.
        compose.onNode(hasText(text(R.string.tab_starsky)) and isSelectable()).performClick()
        compose.onNodeWithContentDescription("本地音频").performClick()
    }

    /**
     * Ids follow argument order and dateAdded falls from 1000, so rain is id 1, cafe is id 2 with
     * no artist and train is id 3, listed in that order; the assertions below rely on those ids.
     */
    private fun library() = MediaLibraryStandIn.install("rain.ogg" to "Nature", "cafe.ogg" to null, "train.ogg" to "Rails")

    @Test
    fun job17_permissionAskedDeniedHintThenGrantedScanListsAndSearchNarrows() {
        library()
        // Cancel closes the permission dialog; asking again brings it back.
        openLocalAudio()
        // Nothing is granted yet, so opening shows the permission dialog; cancel must remove the
        // grant button without making a request.
        compose.onNodeWithText(text(R.string.cancel)).performClick()
        compose.onNodeWithText(text(R.string.grant_permission_action)).assertDoesNotExist()
        openLocalAudio()
        compose.onNodeWithText(text(R.string.grant_permission_action)).performClick()
        // Robolectric records the request instead of showing a system dialog, so the test reads
        // back what was asked and answers it itself.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.READ_MEDIA_AUDIO, request.requestedPermissions.single())
        // The denial is fed to the activity on the UI thread with the request's own code, as the
        // system would deliver it.
        compose.runOnUiThread { activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED)) }
        compose.waitForIdle()
        assertEquals(text(R.string.permission_denied_hint), ShadowToast.getTextOfLatestToast())
        // No rows appear while the permission is denied.
        assertTrue(!shown("rain"))

        // Granting through the application shadow makes later permission checks pass; the tab is
        // already open, so only the button is tapped again.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        compose.onNodeWithContentDescription("本地音频").performClick()
        waitForText("rain")
        // Artist names show beside their files; cafe has none to show.
        listOf("cafe", "train", "Nature", "Rails").forEach { compose.onNodeWithText(it).assertIsDisplayed() }

        compose.onNodeWithContentDescription(text(R.string.search_audio)).performClick()
        // The search ignores case: RAI is found in rain and train but not in cafe.
        compose.onNode(hasSetTextAction()).performTextInput("RAI")
        compose.onNodeWithText("rain").assertIsDisplayed()
        compose.onNodeWithText("train").assertIsDisplayed()
        assertTrue(!shown("cafe"))
        compose.onNode(hasSetTextAction()).performTextReplacement("zzz")
        // A query with no match shows the empty-result text instead of an empty list.
        compose.onNodeWithText(text(R.string.no_search_results)).assertIsDisplayed()
    }

    @Test
    fun job18_playStopVolumeFavouriteDeleteRenameAndImport() {
        library()
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        openLocalAudio()
        waitForText("rain")
        val player = LocalAudioPlayer.getInstance(activity)

        compose.onNodeWithText("rain").performClick()
        compose.onNodeWithContentDescription(text(R.string.stop)).assertIsDisplayed()
        // Tapping a row plays it: the player's set of playing ids holds rain's id 1, and a stop
        // control shows.
        assertEquals(setOf(1L), player.playingAudioIds.value)
        compose.onNodeWithContentDescription(text(R.string.adjust_volume)).performClick()
        // The volume slider is found by its SetProgress action and set to 0.5 directly; the player
        // must then hold 0.5 for id 1, within 0.01.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).performSemanticsAction(SemanticsActions.SetProgress) { it(0.5f) }
        assertEquals(0.5f, player.getVolume(1L), 0.01f)
        compose.onNodeWithText(text(R.string.ok)).performClick()
        // Tapping the playing row again stops it and leaves the set empty.
        compose.onNodeWithText("rain").performClick()
        assertEquals(emptySet<Long>(), player.playingAudioIds.value)

        compose.onNodeWithText("cafe").performTouchInput { longClick() }
        compose.onNodeWithText(text(R.string.favorite)).performClick()
        // A favourite is stored as the collection URI with the row id appended, here id 2 for
        // cafe.
        assertEquals(setOf("${MediaLibraryStandIn.COLLECTION}/2"), PreferencesManager.getLocalAudioFavorites(activity))

        compose.onNodeWithText("train").performTouchInput { longClick() }
        compose.onNodeWithText(text(R.string.delete)).performClick()
        compose.onNodeWithText(text(R.string.confirm_delete_message, "train")).assertIsDisplayed()
        // onNodeWithText needs a single match, so this second Delete only works once the
        // long-press menu has closed and the confirm dialog's button is the one left.
        compose.onNodeWithText(text(R.string.delete)).performClick()
        compose.waitUntil(5000) { !shown("train") }
        // The provider's delete removed id 3 and left rain and cafe.
        assertEquals(listOf(1L, 2L), MediaLibraryStandIn.rows.map { it.id })

        compose.onNodeWithText("cafe").performTouchInput { longClick() }
        compose.onNodeWithText(text(R.string.rename)).performClick()
        // The rename field is found by its editable semantics and its prefilled text, cafe.
        compose.onNode(hasSetTextAction() and hasText("cafe")).performTextReplacement("Morning cafe")
        compose.onNodeWithText(text(R.string.ok)).performClick()
        waitForText("Morning cafe")
        assertEquals(text(R.string.rename_success), ShadowToast.getTextOfLatestToast())
        // The stored name keeps the extension, so Morning cafe becomes Morning cafe.ogg, while the
        // list shows the name without it.
        assertEquals("Morning cafe.ogg", MediaLibraryStandIn.rows.single { it.id == 2L }.displayName)

        compose.onNodeWithContentDescription(text(R.string.import_audio)).performClick()
        // Robolectric records the picker launch instead of starting it; the same intent is
        // answered below.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        compose.runOnUiThread {
            // The result carries a picker URI whose input stream reads birds.ogg from the sounds
            // folder.
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(MediaLibraryStandIn.pickerUri(activity, "birds.ogg")))
        }
        waitForText("birds")
        assertEquals(text(R.string.import_success, "birds"), ShadowToast.getTextOfLatestToast())
        // The insert appended a new row with id 3, one past the remaining highest id of 2. Its
        // temp file must hold as many bytes as the source, so the whole stream was copied.
        assertEquals(MediaLibraryStandIn.SOUNDS.resolve("birds.ogg").length(), MediaLibraryStandIn.rows.last().file.length())
    }
}
