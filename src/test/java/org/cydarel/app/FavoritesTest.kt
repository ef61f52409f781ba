package org.cydarel.app

import android.Manifest
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.longClick
import contentserver.ContentServer
import kotlinx.coroutines.runBlocking
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.audio.AudioResourceManager
import org.cydarel.app.preferences.PreferencesManager
import org.cydarel.app.ui.FavoriteScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FavoritesTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()
    private lateinit var server: ContentServer

    @Before
    fun startServer() {
        server = ContentServer.start(18080)
    }

    @After
    fun stopServer() = server.stop()

    private fun text(id: Int, vararg args: Any) = compose.activity.getString(id, *args)

    @Test
    fun favouritesListPlayVolumeRemoveAndEmptyState() {
        MediaLibraryStandIn.install("cafe.ogg" to null)
        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        val context = compose.activity
        runBlocking { AudioResourceManager.getInstance(context).refreshRemoteManifest() }
        PreferencesManager.saveRemoteFavorites(context, setOf("stream"))
        PreferencesManager.saveLocalAudioFavorites(context, setOf(MediaLibraryStandIn.COLLECTION.buildUpon().appendPath("1").build().toString()))
        val campfire = AudioManager.Sound.builtIn.first()
        val favorites = mutableStateOf(setOf(campfire))
        compose.runOnUiThread {
            compose.activity.setContent {
                MaterialTheme {
                    FavoriteScreen(
                        modifier = Modifier, hideAnimation = false, pageIndex = 3,
                        pinnedSounds = mutableStateOf(emptySet()), favoriteSounds = favorites,
                        onBack = {}, onTogglePinned = { _, _ -> },
                        onToggleFavorite = { s, f -> favorites.value = if (f) favorites.value + s else favorites.value - s },
                        onCollapseFloatingButton = {}
                    )
                }
            }
        }
        val campfireName = text(R.string.sound_campfire)
        compose.waitUntil(5000) { compose.onAllNodes(hasText("cafe")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(campfireName).assertIsDisplayed()
        compose.onNodeWithText("Stream").assertIsDisplayed()

        compose.onNodeWithText(campfireName, useUnmergedTree = true).performClick()
        assertTrue(AudioManager.getInstance().isPlayingSound(campfire))
        compose.onAllNodesWithContentDescription(text(R.string.adjust_volume)).onFirst().performClick()
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).performSemanticsAction(SemanticsActions.SetProgress) { it(0.3f) }
        assertEquals(0.3f, AudioManager.getInstance().getVolume(campfire), 0.01f)
        compose.onNodeWithText(text(R.string.ok)).performClick()

        compose.onAllNodesWithContentDescription(text(R.string.cancel_favorite)).onFirst().performClick()
        compose.waitForIdle()
        assertTrue(compose.onAllNodes(hasText(campfireName)).fetchSemanticsNodes().isEmpty())
        compose.onAllNodesWithContentDescription(text(R.string.cancel_favorite)).onFirst().performClick()
        compose.waitForIdle()
        assertTrue(compose.onAllNodes(hasText("Stream")).fetchSemanticsNodes().isEmpty())
        compose.onNodeWithText("cafe").performTouchInput { longClick() }
        compose.onNodeWithText(text(R.string.cancel_favorite)).performClick()
        compose.onNodeWithText(text(R.string.no_favorites)).assertIsDisplayed()
        assertTrue(PreferencesManager.getLocalAudioFavorites(context).isEmpty())
    }
}
