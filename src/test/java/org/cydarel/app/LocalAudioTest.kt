package org.cydarel.app

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextReplacement
import org.cydarel.app.ui.LocalAudioScreen
import org.cydarel.app.audio.LocalAudioPlayer
import org.cydarel.app.preferences.PreferencesManager
import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.longClick
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowToast
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocalAudioTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun text(id: Int, vararg args: Any) = compose.activity.getString(id, *args)

    @Test
    fun permissionScanListAndSearch() {
        MediaLibraryStandIn.install("rain.ogg" to "Nature", "cafe.ogg" to null, "train.ogg" to "Rails")
        compose.runOnUiThread { compose.activity.setContent { MaterialTheme { LocalAudioScreen(onBack = {}) } } }
        compose.waitForIdle()
        val activity = shadowOf(compose.activity)
        val request = activity.lastRequestedPermission
        compose.runOnUiThread { compose.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED)) }
        compose.onNodeWithText(text(R.string.permission_denied_hint)).assertIsDisplayed()

        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        compose.onNodeWithText(text(R.string.grant_permission)).performClick()
        compose.waitUntil(5000) { compose.onAllNodes(hasText("rain")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("cafe").assertIsDisplayed()
        compose.onNodeWithText("train").assertIsDisplayed()

        compose.onNodeWithContentDescription(text(R.string.search_audio)).performClick()
        compose.onNode(hasSetTextAction()).performTextInput("rai")
        compose.onNodeWithText("rain").assertIsDisplayed()
        compose.onNodeWithText("train").assertIsDisplayed()
        assert(compose.onAllNodes(hasText("cafe")).fetchSemanticsNodes().isEmpty())
        compose.onNode(hasSetTextAction()).performTextReplacement("zzz")
        compose.onNodeWithText(text(R.string.no_search_results)).assertIsDisplayed()
    }

    @Test
    fun playVolumeMenuAndImport() {
        MediaLibraryStandIn.install("rain.ogg" to "Nature", "cafe.ogg" to null, "train.ogg" to "Rails")
        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        compose.runOnUiThread { compose.activity.setContent { MaterialTheme { LocalAudioScreen(onBack = {}) } } }
        compose.waitUntil(5000) { compose.onAllNodes(hasText("rain")).fetchSemanticsNodes().isNotEmpty() }
        val player = LocalAudioPlayer.getInstance(compose.activity)

        compose.onNodeWithText("rain").performClick()
        compose.onNodeWithContentDescription(text(R.string.stop)).assertIsDisplayed()
        assertEquals(setOf(1L), player.playingAudioIds.value)
        compose.onNodeWithContentDescription(text(R.string.adjust_volume)).performClick()
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).performSemanticsAction(SemanticsActions.SetProgress) { it(0.5f) }
        assertEquals(0.5f, player.getVolume(1L), 0.01f)
        compose.onNodeWithText(text(R.string.ok)).performClick()
        compose.onNodeWithText("rain").performClick()
        assertEquals(emptySet<Long>(), player.playingAudioIds.value)

        compose.onNodeWithText("cafe").performTouchInput { longClick() }
        compose.onNodeWithText(text(R.string.favorite)).performClick()
        assertEquals(setOf(MediaLibraryStandIn.COLLECTION.buildUpon().appendPath("2").build().toString()), PreferencesManager.getLocalAudioFavorites(compose.activity))

        compose.onNodeWithText("cafe").performTouchInput { longClick() }
        compose.onNodeWithText(text(R.string.rename)).performClick()
        compose.onNode(hasSetTextAction() and hasText("cafe")).performTextReplacement("Morning cafe")
        compose.onNodeWithText(text(R.string.ok)).performClick()
        compose.waitUntil(5000) { compose.onAllNodes(hasText("Morning cafe")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(text(R.string.rename_success), ShadowToast.getTextOfLatestToast())

        compose.onNodeWithText("train").performTouchInput { longClick() }
        compose.onNodeWithText(text(R.string.delete)).performClick()
        compose.onNodeWithText(text(R.string.delete)).performClick()
        compose.waitUntil(5000) { compose.onAllNodes(hasText("train")).fetchSemanticsNodes().isEmpty() }

        compose.onNodeWithContentDescription(text(R.string.import_audio)).performClick()
        val activity = shadowOf(compose.activity)
        val pick = activity.nextStartedActivityForResult
        compose.runOnUiThread { activity.receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(MediaLibraryStandIn.pickerUri(compose.activity, "birds.ogg"))) }
        compose.waitUntil(5000) { compose.onAllNodes(hasText("birds")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(text(R.string.import_success, "birds"), ShadowToast.getTextOfLatestToast())
    }
}
