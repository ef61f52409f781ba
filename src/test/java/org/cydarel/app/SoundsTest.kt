/*
 * Drives the main activity under Robolectric through Compose semantics to check the sounds tab. It
 * covers tapping cards to play and pause, switching the column count, per-sound volume, pinning to
 * presets with the ten-sound limit, the floating player, the countdown and the start and stop of
 * the playback service. Each test enters through launch, which settles the Compose clock before
 * its block runs. Input helpers settle again after every action, so the next read sees its effect.
 * Results are read back from the AudioManager and TimerManager singletons and from
 * PreferencesManager. Those singletons outlive a test, so @Before registers media for every
 * built-in sound and @After stops all sounds and cancels the timer.
 */
package org.cydarel.app

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.audio.LocalAudioPlayer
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
    /**
     * An empty rule, because each test launches MainActivity itself through ActivityScenario; that
     * lets one test launch the activity twice and check what survives between launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * A getter rather than a stored value, so every read asks AudioManager for its instance at
     * that moment.
     */
    private val audio get() = AudioManager.getInstance()
    /**
     * fromName returns a nullable Sound; the !! fails the test at once on a name it does not know.
     */
    private fun sound(name: String) = AudioManager.Sound.fromName(name)!!
    /**
     * Keeps the order of the names given, so playing("campfire", "clock") with only the clock
     * sounding gives [false, true] to compare against a listOf.
     */
    private fun playing(vararg names: String) = names.map { audio.isPlayingSound(sound(it)) }
    /**
     * Formats with positional arguments, so text(R.string.adjust_volume_for, "Clock") builds the
     * same title the dialog shows.
     */
    private fun text(id: Int, vararg args: Any) = context.getString(id, *args)

    @Before
    fun tones() {
        // Saved before any launch, so the activity reads it as it starts.
        PreferencesManager.saveShowRecentPlayDialog(context, false)
        AudioManager.Sound.builtIn.forEach {
            // The android.resource URI built from the package name and the numeric raw id of each
            // built-in sound.
            val uri = Uri.parse("android.resource://${context.packageName}/${it.rawRes}")
            // ShadowMediaPlayer looks media up by data source; each entry has a 60_000 ms duration
            // and a 0 ms preparation delay, so built-in sounds can be prepared and played.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, uri), ShadowMediaPlayer.MediaInfo(60_000, 0))
        }
    }

    @After
    fun stop() {
        // AudioManager and TimerManager are process singletons, so playback or a running countdown
        // would otherwise carry into the next test.
        audio.stopAllSounds()
        TimerManager.getInstance().cancelTimer()
    }

    /**
     * use closes the scenario when the block returns, destroying the activity before any later
     * launch; settle runs first so the first frames are laid out before the block acts.
     */
    private fun launch(block: (ActivityScenario<MainActivity>) -> Unit) =
        ActivityScenario.launch(MainActivity::class.java).use { settle(); block(it) }

    private fun settle() {
        // Moves the Compose test clock on by 700 ms so time-driven animations progress, then waits
        // until composition and layout are idle.
        compose.mainClock.advanceTimeBy(700)
        compose.waitForIdle()
    }

    /**
     * A title can occur more than once on screen, for example as a card and as a row of the
     * floating player or preset panel, so this takes the first match in tree order.
     */
    private fun card(name: String): SemanticsNodeInteraction = compose.onAllNodesWithText(name)[0]

    /**
     * Clicks every name in turn and settles once at the end, so tap("Campfire", "Clock") presses
     * both cards before a single settle.
     */
    private fun tap(vararg names: String) {
        names.forEach { card(it).performClick() }
        settle()
    }

    /**
     * Also requires the Tab role, so the navigation tab is matched and not some other node with
     * the same label.
     */
    private fun tab(id: Int) = compose.onNode(hasText(text(id)) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))

    /**
     * Finds exactly one node by its content description; a missing or duplicated description fails
     * the test.
     */
    private fun click(description: Int) {
        compose.onNodeWithContentDescription(text(description)).performClick()
        settle()
    }

    private fun clickText(id: Int) {
        compose.onNodeWithText(text(id)).performClick()
        settle()
    }

    /**
     * The long click opens the card's menu, and its set_as_default item adds the sound to the
     * selected preset; clickText settles afterwards.
     */
    private fun pin(name: String) {
        card(name).performTouchInput { longClick() }
        clickText(R.string.set_as_default)
    }

    /** A device file playing, as the local audio page starts it. */
    private fun playDeviceFile(): LocalAudioPlayer {
        // A media-store content URI whose id 7 matches the 7L handed to toggleAudio below.
        val file = Uri.parse("content://media/external/audio/media/7")
        // Registered like the built-in sounds, so the shadow player can prepare this file as well.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, file), ShadowMediaPlayer.MediaInfo(60_000, 0))
        // apply hands back the started LocalAudioPlayer, so a test can later ask it
        // hasActiveAudio; the completion callback is empty.
        return LocalAudioPlayer.getInstance(context).apply { toggleAudio(context, 7L, file) {} }
    }

    /**
     * Needs activity to have been set through onActivity first; the !! fails any test that never
     * recorded it.
     */
    private fun shot(name: String) = Screenshots.save(Screenshots.capture(activity!!), "target/screenshots/$name.png")

    /**
     * Set inside the launch blocks of the tests that take screenshots, and read only by shot.
     */
    private var activity: MainActivity? = null

    @Test
    fun job4_tapPlaysAndPausesInTwoAndThreeColumnsWithAndWithoutAnimation() {
        launch { scenario ->
            scenario.onActivity { activity = it }
            // Both cards start playing, then the second tap on Campfire pauses only that sound,
            // giving [false, true].
            tap("Campfire", "Clock")
            assertEquals(listOf(true, true), playing("campfire", "clock"))
            tap("Campfire")
            assertEquals(listOf(false, true), playing("campfire", "clock"))
            shot("sounds")

            // The column choice is saved at once, so the preference reads 3 before any relaunch.
            click(R.string.switch_to_3_columns)
            assertEquals(3, PreferencesManager.getSoundCardsColumnsCount(context))
            shot("sounds-3-columns")
            // Two-line titles show whole, above the card's 80 dp art (16 dp padding below it).
            listOf("Morning coffee", "Walking in snow", "Rain on umbrella").forEach { title ->
                val node = card(title).fetchSemanticsNode()
                // The GetTextLayoutResult action fills the list it is given; single() fails unless
                // the title has exactly one layout.
                val layout = mutableListOf<TextLayoutResult>().also { node.config[SemanticsActions.GetTextLayoutResult].action!!(it) }.single()
                assertFalse(title, layout.didOverflowHeight)
                // The card's bottom less 96 dp converted to pixels; for example, at density 2 with
                // the card bottom at 500 px, the art starts at 500 - 192 = 308 px.
                val artTop = node.parent!!.boundsInRoot.bottom - 96 * context.resources.displayMetrics.density
                // The title's top plus its laid-out height must not reach below the art's top.
                assertTrue(title, node.boundsInRoot.top + layout.size.height <= artTop)
            }
            // Drifting starts, while Clock, still playing from before, pauses, giving [true,
            // false].
            tap("Drifting", "Clock")
            assertEquals(listOf(true, false), playing("drifting", "clock"))
        }
        // Saved between launches, so the second activity starts with animation hidden.
        PreferencesManager.saveHideAnimation(context, true)
        launch { scenario ->
            scenario.onActivity { activity = it }
            // In the relaunched activity the same tap rules hold: both start, and the next tap
            // pauses only Forest birds.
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
        // Index 1 is the second adjust-volume button; the title check on the next line ties it to
        // Clock.
        compose.onAllNodesWithContentDescription(text(R.string.adjust_volume))[1].performClick()
        settle()
        compose.onNodeWithText(text(R.string.adjust_volume_for, "Clock")).assertExists()
        // The dialog's slider is the first node offering SetProgress; setting 0.3 should show 30%.
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))[0]
            .performSemanticsAction(SemanticsActions.SetProgress) { it(0.3f) }
        compose.onNodeWithText("30%").assertExists()
        assertEquals(0.3f, audio.getVolume(sound("clock")), 0.01f)
        // Campfire stays at full volume, so the change reaches only the chosen sound.
        assertEquals(1f, audio.getVolume(sound("campfire")), 0.01f)
        clickText(R.string.ok)
    }

    @Test
    fun job6_presetChoosePinPlayPauseAndLimit() = launch {
        pin("Campfire")
        pin("Clock")
        compose.onNodeWithContentDescription("预设").performClick()
        settle()
        // Selecting preset 2, which holds nothing, shows the empty hint; preset 1 is then selected
        // and played.
        clickText(R.string.preset_2)
        compose.onNodeWithText(text(R.string.preset_empty_hint)).assertExists()
        clickText(R.string.preset_1)
        clickText(R.string.play_preset)
        assertEquals(listOf(true, true), playing("campfire", "clock"))
        clickText(R.string.pause_preset)
        assertEquals(listOf(false, false), playing("campfire", "clock"))
        // A preset card's tap plays or pauses its sound (the panel's card is the last "Clock").
        listOf(true, false).forEach { on ->
            compose.onAllNodesWithText("Clock").onLast().performClick()
            settle()
            assertEquals(listOf(false, on), playing("campfire", "clock"))
        }

        // Edit mode: a card's remove button unpins it.
        click(R.string.edit)
        // The first remove button belongs to Campfire, so only Clock is left pinned in preset 1.
        compose.onAllNodesWithContentDescription(text(R.string.remove))[0].performClick()
        settle()
        clickText(R.string.close)
        assertEquals(setOf(sound("clock")), PreferencesManager.getPresetSounds(context, 1))

        // A preset holds 10 sounds: the eleventh is refused with the message.
        click(R.string.switch_to_3_columns)
        // These nine, with the Clock already pinned, bring preset 1 to ten sounds.
        listOf("Drifting", "Forest birds", "Heavy rain", "Keyboard", "Library", "Morning coffee", "Office", "Rowing", "Campfire")
            .forEach { pin(it) }
        // The eleventh pin is refused with a toast, and the saved preset keeps its ten.
        pin("Thunder")
        assertEquals(text(R.string.preset_max_reached), ShadowToast.getTextOfLatestToast())
        assertEquals(10, PreferencesManager.getPresetSounds(context, 1).size)
    }
    @Test
    fun job8_floatingPlayerListsChangesVolumeRemovesAddsStopsAndKeepsItsPlace() {
        launch { scenario ->
            scenario.onActivity { activity = it }
            tap("Campfire", "Clock")
            click(R.string.expand)
            compose.onNodeWithText(text(R.string.playing_title)).assertExists()
            // Two Clock nodes exist while expanded: the card and the player's row.
            assertEquals(2, compose.onAllNodesWithText("Clock").fetchSemanticsNodes().size)
            shot("floating-player")
            // The second slider, which the next assertion ties to Clock.
            compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))[1]
                .performSemanticsAction(SemanticsActions.SetProgress) { it(0.4f) }
            assertEquals(0.4f, audio.getVolume(sound("clock")), 0.01f)

            // Removing Campfire's row stops it and takes its row away, leaving one Campfire node,
            // the card.
            compose.onAllNodesWithContentDescription(text(R.string.remove))[0].performClick()
            settle()
            assertEquals(listOf(false, true), playing("campfire", "clock"))
            assertEquals(1, compose.onAllNodesWithText("Campfire").fetchSemanticsNodes().size)

            // Only Clock is playing, so one sound goes into preset 1, which the toast reports with
            // its arguments 1 and 1.
            clickText(R.string.add_to_preset)
            assertEquals(text(R.string.added_to_preset, 1, 1), ShadowToast.getTextOfLatestToast())
            assertEquals(setOf(sound("clock")), PreferencesManager.getPresetSounds(context, 1))

            clickText(R.string.stop_all)
            assertEquals(listOf(false, false), playing("campfire", "clock"))
            click(R.string.collapse)
            compose.onNodeWithText(text(R.string.playing_title)).assertDoesNotExist()

            // Dragged towards the left, it snaps to the left edge and saves its place.
            compose.onNodeWithContentDescription(text(R.string.expand)).performTouchInput {
                // Drags from the button's centre 250 px left and 150 px up over 400 ms.
                swipe(center, Offset(center.x - 250f, center.y - 150f), 400)
            }
            settle()
            // After this leftward drag the saved pair's second value is true, and the button's
            // left bound sits under 30 px.
            assertEquals(true, PreferencesManager.getFloatingButtonPosition(context)?.second)
            assertTrue(compose.onNodeWithContentDescription(text(R.string.expand)).fetchSemanticsNode().boundsInRoot.left < 30f)
        }
        // Read after the first activity has closed, so it is the value the relaunched activity
        // starts from.
        val savedY = PreferencesManager.getFloatingButtonPosition(context)!!.first
        launch {
            val bounds = compose.onNodeWithContentDescription(text(R.string.expand)).fetchSemanticsNode().boundsInRoot
            assertTrue(bounds.left < 30f)
            // The restored top lies from just above the saved Y to under 60 px below it.
            assertTrue(bounds.top > savedY - 1f && bounds.top < savedY + 60f)
        }
    }

    @Test
    fun job9_countdownStopsAllAtItsEndCancelsAndStartsWithAPreset() = launch {
        val timer = TimerManager.getInstance()
        tap("Campfire", "Clock")
        click(R.string.set_countdown)
        clickText(R.string.five_minutes)
        clickText(R.string.set_countdown)
        assertTrue(timer.isTimerRunning())
        // Idling the main looper for 5 minutes and 1 second runs the countdown's delayed work on
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5).plusSeconds(1))
        settle()
        assertEquals(listOf(false, false), playing("campfire", "clock"))
        assertEquals(text(R.string.countdown_ended_stopped), ShadowToast.getTextOfLatestToast())

        // Ended with the settings tab shown, it stops a device file too, and the service.
        tap("Campfire")
        val files = playDeviceFile()
        click(R.string.set_countdown)
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))[0]
            .performSemanticsAction(SemanticsActions.SetProgress) { it(1f) }
        clickText(R.string.set_countdown)
        // With the settings tab shown, the sound cards are gone, so the countdown's end is checked
        // with no card on screen.
        tab(R.string.tab_settings).performClick()
        settle()
        compose.onNodeWithText("Campfire").assertDoesNotExist()
        // Drains stops already recorded, so the next nextStoppedService read sees only the stop
        // caused by the countdown's end.
        while (shadowOf(context).nextStoppedService != null) Unit
        // One minute and one second of main-looper time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1).plusSeconds(1))
        settle()
        assertEquals(listOf(false), playing("campfire"))
        assertFalse(files.hasActiveAudio())
        assertEquals(MusicService::class.java.name, shadowOf(context).nextStoppedService.component!!.className)
        tab(R.string.tab_white_noise).performClick()
        settle()

        // A cancelled countdown leaves Campfire playing; the last tap pauses it again.
        tap("Campfire")
        click(R.string.set_countdown)
        clickText(R.string.set_countdown)
        assertTrue(timer.isTimerRunning())
        click(R.string.set_countdown)
        clickText(R.string.cancel_countdown)
        assertFalse(timer.isTimerRunning())
        assertEquals(listOf(true), playing("campfire"))
        tap("Campfire")

        // With 15 automatic minutes saved, playing a preset starts the timer; more than 14 minutes
        // left shows it began from that setting.
        PreferencesManager.saveAutoCountdownMinutes(context, 15)
        pin("Clock")
        compose.onNodeWithContentDescription("预设").performClick()
        settle()
        clickText(R.string.play_preset)
        assertTrue(timer.isTimerRunning())
        assertTrue(timer.getRemainingTime() > 14 * 60_000L)
        assertEquals(listOf(true), playing("clock"))
    }

    @Test
    fun job10_serviceRunsWhileASoundPlays() = launch {
        val app = shadowOf(context)
        // Cleared so nextStartedService returns the start caused by this test's taps.
        app.clearStartedServices()
        tap("Campfire", "Clock")
        assertEquals(MusicService::class.java.name, app.nextStartedService.component!!.className)
        tap("Campfire")
        // Pausing Campfire while Clock still plays must not stop the service.
        assertNull(app.nextStoppedService)
        tap("Clock")
        // Pausing Clock, the last one playing, stops the service.
        assertEquals(MusicService::class.java.name, app.nextStoppedService.component!!.className)

        // A device file plays on while a built-in sound plays and pauses; removing it, the last, stops the service.
        val files = playDeviceFile()
        // A built-in sound plays and pauses while the device file goes on, and the service is not
        // stopped.
        tap("Campfire")
        tap("Campfire")
        assertNull(app.nextStoppedService)
        assertTrue(files.hasActiveAudio())
        click(R.string.expand)
        // With only the device file playing, the expanded player has exactly one remove button.
        compose.onNodeWithContentDescription(text(R.string.remove)).performClick()
        settle()
        assertFalse(files.hasActiveAudio())
        assertEquals(MusicService::class.java.name, app.nextStoppedService.component!!.className)
    }
    @Test
    fun refusalsCountdownWithNothingPlayingAndAddingToAFullOrEmptyPreset() {
        // Ten built-in sounds from the seventh onward, saved as preset 2 before launch so it is
        // already full.
        val ten = AudioManager.Sound.builtIn.drop(6).take(10).toSet()
        PreferencesManager.savePresetSounds(context, 2, ten)
        launch {
            // Setting a countdown with nothing playing shows a toast and leaves the timer stopped;
            // cancel then closes the dialog.
            click(R.string.set_countdown)
            clickText(R.string.set_countdown)
            assertEquals(text(R.string.please_play_sound_before_timer), ShadowToast.getTextOfLatestToast())
            assertFalse(TimerManager.getInstance().isTimerRunning())
            compose.onNodeWithText(text(R.string.cancel)).performClick()
            settle()

            click(R.string.expand)
            // With nothing playing, add_to_preset shows no_playing_sounds.
            clickText(R.string.add_to_preset)
            assertEquals(text(R.string.no_playing_sounds), ShadowToast.getTextOfLatestToast())
            click(R.string.collapse)

            compose.onNodeWithContentDescription("预设").performClick()
            settle()
            // Selecting preset 2 in the panel makes it the target for the later add_to_preset.
            clickText(R.string.preset_2)
            clickText(R.string.close)
            tap("Campfire")
            click(R.string.expand)
            clickText(R.string.add_to_preset)
            // The full preset refuses with a message naming preset 2, and its ten sounds stay as
            // they were.
            assertEquals(text(R.string.preset_full, 2), ShadowToast.getTextOfLatestToast())
            assertEquals(ten, PreferencesManager.getPresetSounds(context, 2))
        }
    }
}
