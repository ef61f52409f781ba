/*
 * Robolectric UI tests for the breathing exercise on the star sky tab, and for the flip clock and
 * pomodoro timer reached from settings. Timed phases are driven by freezing the compose main clock
 * and advancing it by exact amounts. Screen-on behaviour is read both from the window flag and
 * from View.keepScreenOn in the view tree. The order-0 rule resets the view-model factory before
 * the order-1 rule launches MainActivity.
 */
package org.cydarel.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.percentOffset
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.text.TextLayoutResult
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import java.time.Duration
import java.util.Calendar
import org.cydarel.app.ui.flipclock.ClockFont
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ClockBreathingTest {
    /** The view-model factory keeps the first Application in a static; each test has its own. */
    @get:Rule(order = 0)
    val freshViewModelFactory = object : ExternalResource() {
        override fun before() {
            // Reflection clears the factory's static _instance, so the next factory is built for
            // this test's Application.
            ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        }
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    private fun text(id: Int, vararg args: Any) = compose.activity.getString(id, *args)
    /**
     * The infix and binds tighter than !=, so this reads as (flags and FLAG_KEEP_SCREEN_ON) != 0.
     */
    private fun keepsScreenOn() = compose.activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0
    /**
     * Requiring Role.Tab stops other nodes with the same text from matching.
     */
    private fun tab(id: Int) = compose.onNode(hasText(text(id)) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))

    /** The breathing tab's two icon buttons, guide then settings: buttons with neither text nor description. */
    private fun iconButton(index: Int) = compose.onAllNodes(
        SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and
            SemanticsMatcher.keyNotDefined(SemanticsProperties.Text) and
            SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription)
    )[index]

    @Test
    fun breathingRunsItsPhasesCountsBreathsAndItsDialogsApply() {
        tab(R.string.tab_starsky).performClick()
        // Along the title row: lower down, the star sky's category pages take the swipe.
        compose.onRoot().performTouchInput { swipe(percentOffset(0.9f, 0.06f), percentOffset(0.1f, 0.06f)) }
        compose.onNodeWithText(text(R.string.breathing_exercise)).assertIsDisplayed()

        // Index 0 is the guide button; it opens a dialog that its got-it button closes.
        iconButton(0).performClick()
        compose.onNodeWithText(text(R.string.breathing_guide_title)).assertIsDisplayed()
        compose.onNodeWithText(text(R.string.got_it)).performClick()
        compose.onNodeWithText(text(R.string.breathing_guide_title)).assertDoesNotExist()

        // 4-7-8: inhale 4 s, hold 7 s, exhale 8 s, then one breath is counted; the screen stays on meanwhile.
        compose.mainClock.autoAdvance = false
        // With autoAdvance off, time moves only through advanceTimeBy, so each phase is checked at
        // a known moment.
        compose.onNodeWithText(text(R.string.tap_to_start)).performClick()
        compose.mainClock.advanceTimeBy(500)
        compose.onNodeWithText(text(R.string.inhale)).assertIsDisplayed()
        assertEquals(true, keepsScreenOn())
        // Elapsed time runs as follows. At 4.5 s the 4 s inhale is over and hold shows. At 11.5 s
        // hold has ended at 11 s. At 19.5 s the 19 s breath is done, so inhale shows again with
        // one breath counted.
        compose.mainClock.advanceTimeBy(4_000)
        compose.onNodeWithText(text(R.string.hold)).assertIsDisplayed()
        compose.mainClock.advanceTimeBy(7_000)
        compose.onNodeWithText(text(R.string.exhale)).assertIsDisplayed()
        compose.mainClock.advanceTimeBy(8_000)
        compose.onNodeWithText(text(R.string.inhale)).assertIsDisplayed()
        compose.onNodeWithText(text(R.string.breath_count, 1)).assertIsDisplayed()

        // Tapping the running phase text stops the run; the count stays at 1 and the
        // keep-screen-on flag is cleared.
        compose.onNodeWithText(text(R.string.inhale)).performClick()
        compose.mainClock.advanceTimeBy(500)
        compose.onNodeWithText(text(R.string.tap_to_start)).assertIsDisplayed()
        compose.onNodeWithText(text(R.string.breath_count, 1)).assertIsDisplayed()
        assertEquals(false, keepsScreenOn())
        // Auto advance is turned back on so the settings dialog settles without manual clock
        // steps.
        compose.mainClock.autoAdvance = true

        // Settings: with keep-screen-on switched off, a new run leaves the screen free to turn off.
        iconButton(1).performClick()
        // The only toggle inside a dialog is the keep-screen-on switch; it starts on, and one
        // click turns it off.
        compose.onNode(isToggleable() and hasAnyAncestor(isDialog())).assertIsOn().performClick().assertIsOff()
        compose.onNodeWithText(text(R.string.screen_on_disabled)).assertIsDisplayed()
        compose.onNodeWithText(text(R.string.ok)).performClick()
        compose.mainClock.autoAdvance = false
        compose.onNodeWithText(text(R.string.tap_to_start)).performClick()
        compose.mainClock.advanceTimeBy(500)
        compose.onNodeWithText(text(R.string.inhale)).assertIsDisplayed()
        // A new run starts the count at 0 again, and the window flag stays off.
        compose.onNodeWithText(text(R.string.breath_count, 0)).assertIsDisplayed()
        assertEquals(false, keepsScreenOn())
    }

    /** The clock's digit cards in reading order: hours, minutes, seconds. */
    private fun digits() = compose.onAllNodes(SemanticsMatcher("two digits") { node ->
        node.config.getOrNull(SemanticsProperties.Text)?.singleOrNull()?.text?.matches(Regex("\\d\\d")) == true
    }, useUnmergedTree = true).fetchSemanticsNodes().map { it.config[SemanticsProperties.Text].single().text }

    /**
     * Unlike keepsScreenOn, which reads the window flag, this looks for View.keepScreenOn on the
     * view or any of its descendants.
     */
    private fun keepsViewOn(view: View): Boolean = view.keepScreenOn || (view is ViewGroup && view.children.any(::keepsViewOn))

    /** Opens the settings tab and taps a row, first scrolled to the page's end so the nav bar does not cover it. */
    private fun tapSetting(id: Int) {
        tab(R.string.tab_settings).performClick()
        // Two upward swipes on the scrollable page bring its end into view before performScrollTo.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)).performTouchInput { repeat(2) { swipeUp() } }
        compose.onNodeWithText(text(id)).performScrollTo().performClick()
        compose.waitForIdle()
    }

    @Test
    fun flipClockTicksCountsDownChangesFontKeepsTheScreenOnAndGoesBack() {
        tapSetting(R.string.flip_clock)
        // The hours come from the device's local time, read just before the cards are.
        val now = Calendar.getInstance()
        val shown = digits()
        assertEquals("%02d".format(now.get(Calendar.HOUR_OF_DAY)), shown[0])
        assertTrue(keepsViewOn(compose.activity.window.decorView))
        // The real clock and the main looper both move on by at least a second, so the seconds
        // card must change whichever one the clock ticks on.
        Thread.sleep(1_100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        compose.waitForIdle()
        assertNotEquals(shown[2], digits()[2])

        // A tap shows the controls, a second one hides them.
        compose.onRoot().performClick()
        compose.onNodeWithText(text(R.string.flip_clock_countdown)).assertIsDisplayed()
        compose.onRoot().performClick()
        compose.onNodeWithText(text(R.string.flip_clock_countdown)).assertDoesNotExist()
        // A third tap brings the controls back for the countdown steps.
        compose.onRoot().performClick()

        compose.onNodeWithText(text(R.string.flip_clock_countdown)).performClick()
        compose.onNodeWithText(text(R.string.flip_clock_minutes_format, 5)).performClick()
        compose.onNodeWithText(text(R.string.flip_clock_start)).performClick()
        // A countdown replaces the time of day. The hours read 00, and the minutes read 05 or 04,
        // because a second may already have passed (05:00 becoming 04:59).
        assertEquals("00", digits()[0])
        assertTrue(digits()[1] in listOf("05", "04"))
        compose.onNodeWithText(text(R.string.flip_clock_cancel_countdown)).performClick()
        compose.onNodeWithText(text(R.string.flip_clock_cancel_countdown)).assertDoesNotExist()
        // Cancelling returns to the time of day.
        assertEquals("%02d".format(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)), digits()[0])

        compose.onNodeWithText(text(R.string.flip_clock_font)).performClick()
        compose.onNodeWithText(ClockFont.OSWALD.displayName).performClick()
        // Picking a font closes the selection dialog.
        compose.onNodeWithText(text(R.string.flip_clock_select_font)).assertDoesNotExist()
        val layouts = mutableListOf<TextLayoutResult>()
        // The layout result of the first node showing the hours text tells which font family it
        // was drawn with.
        compose.onAllNodesWithText(digits()[0], useUnmergedTree = true)[0].performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(layouts) }
        assertEquals(ClockFont.OSWALD.fontFamily, layouts.single().layoutInput.style.fontFamily)

        compose.onNodeWithText(text(R.string.flip_clock_back)).performClick()
        tab(R.string.tab_settings).assertIsDisplayed()
        // After going back, no view keeps the screen on.
        assertFalse(keepsViewOn(compose.activity.window.decorView))
    }

    @Test
    fun pomodoroStartsPausesResetsAndCountsAFinishedFocusRound() {
        tapSetting(R.string.tomato_focus)
        // The timer starts at a 25-minute focus round.
        compose.onNodeWithText("25:00").performScrollTo()
        compose.onNodeWithText(text(R.string.tomato_today_completed, 0)).assertExists()

        compose.mainClock.autoAdvance = false
        compose.onNodeWithText(text(R.string.tomato_start)).performClick()
        // 3.1 s gives three whole seconds, 25:00 to 24:57, with 100 ms to spare.
        compose.mainClock.advanceTimeBy(3_100)
        compose.onNodeWithText("24:57").assertExists()
        compose.onNodeWithText(text(R.string.tomato_pause)).performClick()
        compose.mainClock.advanceTimeBy(3_000)
        // While paused, three more seconds leave the display unchanged.
        compose.onNodeWithText("24:57").assertExists()
        compose.onNodeWithContentDescription(text(R.string.tomato_reset)).performClick()
        // 100 ms lets the reset take effect before the check.
        compose.mainClock.advanceTimeBy(100)
        compose.onNodeWithText("25:00").assertExists()

        // A whole focus round: the break follows and today's count goes up.
        compose.onNodeWithText(text(R.string.tomato_start)).performClick()
        // ignoreFrameDuration makes the clock move exactly 25 minutes instead of rounding up to
        // whole frames. The extra 100 ms lets the end of the round be handled.
        compose.mainClock.advanceTimeBy(25 * 60_000L, ignoreFrameDuration = true)
        compose.mainClock.advanceTimeBy(100)
        compose.onNodeWithText(text(R.string.tomato_break)).assertExists()
        // A 5-minute break follows, and today's count reaches 1.
        compose.onNodeWithText("05:00").assertExists()
        compose.onNodeWithText(text(R.string.tomato_today_completed, 1)).assertExists()
    }
}
