/*
 * Drives the weather card of the star-sky tab through the Compose UI against the local content
 * server, in one long scenario. The scenario covers a denied permission, weather for two places, a
 * manual pick, editing and saving a sound mapping, playing local and downloaded sounds, and a
 * refresh back to the real weather. Robolectric shadows supply the device: the test sets the last
 * known GPS fix, answers the permission request itself, and gives every media source a length.
 * Expected texts come from the same string resources and WeatherCodeMapper that the card uses, so
 * the assertions follow the app's own wording.
 */
package org.cydarel.app

import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import contentserver.ContentServer
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.weather.WeatherCodeMapper
import org.cydarel.app.weather.WeatherService
import org.cydarel.app.weather.WeatherSoundMapper
import org.cydarel.app.weather.WeatherType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import java.util.concurrent.TimeUnit
import java.net.URL

/** Job 16: the weather card of the star-sky tab against the stand-in content server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class WeatherTest {
    /**
     * Order 0 puts this rule ahead of the order-1 compose rule, so clearInstances for AudioManager
     * runs before MainActivity is launched.
     */
    @get:Rule(order = 0)
    val freshAudio = object : ExternalResource() {
        override fun before() = clearInstances(AudioManager::class.java)
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    private var server: ContentServer? = null
    /**
     * This is read through the launched activity on each use, so string lookups use that
     * activity's resources.
     */
    private val context: Context get() = compose.activity
    private fun text(id: Int, vararg args: Any) = context.getString(id, *args)
    private val audioManager get() = AudioManager.getInstance()

    @Before
    fun setUp() {
        // The device's decoder knows the built-in sounds and the downloaded ones.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        // The server is stored so that tearDown can stop it. The media provider above gives every
        // source 60 seconds of length and no preparation delay, so sounds stay playing through the
        // waits below.
        server = startContentServer()
    }

    @After
    fun tearDown() {
        // The server is null if setUp failed before it was set.
        server?.stop()
        // Sounds are stopped as well, so nothing started here is still playing after the test.
        audioManager.stopAllSounds()
    }

    /**
     * Polls the semantics tree for up to 10 seconds until some node's text equals value; waitUntil
     * fails the test with a timeout if it never does.
     */
    private fun waitForText(value: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(value)).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Moves the device by replacing the shadow LocationManager's last known GPS fix. The card
     * shows the new place only after its next request, which is why a click follows each call.
     */
    private fun moveTo(place: Pair<Double, Double>) {
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = place.first
            longitude = place.second
            time = System.currentTimeMillis()
        }
        shadowOf(context.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location)
    }

    /** The weather the server gives for a place now, as the card words it. */
    private fun weatherAt(place: Pair<Double, Double>): String {
        // With no time parameter, the server uses its current time.
        val answer = URL("http://127.0.0.1:${ContentServer.DEFAULT_PORT}/weather?latitude=${place.first}&longitude=${place.second}").readText()
        // The weather_code field is taken from the raw JSON; for example, "weather_code":61 gives
        // 61. If the field is missing, !! fails the test at once.
        val code = Regex("\"weather_code\"\\s*:\\s*(\\d+)").find(answer)!!.groupValues[1].toInt()
        return "${text(R.string.weather_current)} ${WeatherCodeMapper.toDescription(code, context)}"
    }

    @Test
    fun deniedHintThenWeatherForTwoPlacesManualPickMappingPlaysAndPersistsRefresh() {
        // As a user: the star-sky tab. Without the location permission the card shows its hint.
        compose.onNode(hasText(text(R.string.tab_starsky)) and isSelectable()).performClick()
        waitForText(text(R.string.weather_location_required))
        compose.onNodeWithText(text(R.string.grant_permission)).performClick()
        // Robolectric records the request that the grant button made; its request code and
        // permissions are answered below by hand.
        val request = shadowOf(compose.activity).lastRequestedPermission
        compose.runOnUiThread {
            // Every requested permission is reported as denied, and the result is delivered on the
            // UI thread.
            compose.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        }
        // After the denial the hint stays and no weather line appears.
        compose.onNodeWithText(text(R.string.weather_location_required)).assertExists()
        compose.onNodeWithText(text(R.string.weather_current), substring = true).assertDoesNotExist()

        // Two places whose weather differs now.
        val places = listOf(31.23 to 121.47, 51.51 to -0.13, -33.87 to 151.21, 40.71 to -74.01, 64.15 to -21.94, 1.35 to 103.82)
        // Each place is paired with its current weather text, and the test keeps the first place
        // plus the first later place whose text differs. If all six places give the same text,
        // first throws and the test fails here.
        val (first, second) = places.map { it to weatherAt(it) }.let { all -> all[0] to all.first { it.second != all[0].second } }
        shadowOf(compose.activity.application).grantPermissions(*WeatherService.LOCATION_PERMISSIONS)
        moveTo(first.first)
        // With the permission now granted, the same button makes the card fetch the weather for
        // the first place.
        compose.onNodeWithText(text(R.string.grant_permission)).performClick()
        waitForText(first.second)

        moveTo(second.first)
        // The refresh button shows the second place's weather, so a refresh reads the moved
        // location again.
        compose.onNodeWithContentDescription(text(R.string.weather_refresh)).performClick()
        waitForText(second.second)

        // A manual pick overrides the weather and its sounds.
        compose.onNodeWithText(text(R.string.weather_manual_select)).performClick()
        // The option text joins an emoji and the type name through weather_type_format; the list
        // is scrolled so that the option is on screen before the click.
        compose.onNodeWithText(text(R.string.weather_type_format, "❄️", text(R.string.weather_snow))).performScrollTo().performClick()
        // After a snow pick, the card shows the description that WeatherCodeMapper gives for code
        // 73.
        val snow = "${text(R.string.weather_current)} ${WeatherCodeMapper.toDescription(73, context)}"
        waitForText(snow)
        // A type's sounds are shown as their names joined by " · "; snow starts with walk in snow,
        // fireplace and wind.
        compose.onNodeWithText(listOf(R.string.weather_sound_walk_in_snow, R.string.weather_sound_fireplace, R.string.weather_sound_wind).joinToString(" · ") { text(it) }).assertExists()

        // Edit the snow sounds: thunder in, wind out. The choice is saved and is what plays.
        compose.onNode(hasText(text(R.string.weather_sound_mapping)) and hasClickAction()).performClick()
        // Each click toggles one sound: thunder goes in and wind comes out.
        compose.onNodeWithText(text(R.string.weather_sound_thunder)).performScrollTo().performClick()
        compose.onNodeWithText(text(R.string.weather_sound_wind)).performScrollTo().performClick()
        compose.onNodeWithText(text(R.string.ok)).performClick()
        // The saved mapping keeps the remaining ids in their order and adds the new one last.
        assertEquals(listOf("walk_in_snow", "fireplace", "thunder"), WeatherSoundMapper.getMapping(context, WeatherType.SNOW).soundIds)
        waitForText(listOf(R.string.weather_sound_walk_in_snow, R.string.weather_sound_fireplace, R.string.weather_sound_thunder).joinToString(" · ") { text(it) })

        compose.onNodeWithText(text(R.string.play_recommended)).performClick()
        // Mapping ids are not AudioManager sound names: walk_in_snow is expected to play as
        // snow_walking and fireplace as campfire.
        val played = listOf("snow_walking", "campfire", "thunder").map { AudioManager.Sound.fromName(it)!! }
        compose.waitUntil(10_000) { played.all { audioManager.isPlayingSound(it) } }
        assertFalse(audioManager.isPlayingSound(AudioManager.Sound.fromName("wind")!!))
        compose.onNodeWithText(text(R.string.stop)).performClick()
        // This is checked right after the click with no wait, so Stop has ended all three sounds
        // by the time it returns.
        assertFalse(played.any { audioManager.isPlayingSound(it) })

        // Drizzle's sounds are all online ones: they download from the server and play; Stop stops them.
        compose.onNodeWithText(text(R.string.weather_manual_select)).performClick()
        compose.onNodeWithText(text(R.string.weather_type_format, "🌦️", text(R.string.weather_drizzle))).performScrollTo().performClick()
        compose.onNodeWithText(text(R.string.play_recommended)).performClick()
        // The drizzle ids are checked as remote sounds, by id, rather than as built-in Sound
        // values.
        val online = WeatherSoundMapper.getMapping(context, WeatherType.DRIZZLE).soundIds
        compose.waitUntil(10_000) {
            // Each poll also runs the main looper's tasks that are due within the next 50 ms, so
            // work the app posts with a delay gets to run.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            online.all { audioManager.isPlayingRemoteSound(it) }
        }
        compose.onNodeWithText(text(R.string.stop)).performClick()
        assertFalse(online.any { audioManager.isPlayingRemoteSound(it) })

        // The weather's dialog refreshes: the real weather is back.
        compose.onNodeWithText("${text(R.string.weather_current)} ${WeatherCodeMapper.toDescription(53, context)}").performClick()
        compose.onNode(hasText(text(R.string.weather_refresh)) and hasClickAction()).performClick()
        // Refreshing from the dialog drops the manual pick, and the device is still at the second
        // place, so that place's weather returns.
        waitForText(second.second)
    }
}
