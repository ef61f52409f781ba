/*
 * Walks the settings tab of MainActivity under Robolectric: theme options, language, background
 * and hide animation, cache clearing, auto countdown, keep screen on and the software update
 * check. Each test opens the tab and taps rows through tap, which scrolls the page before tapping.
 * It then checks the result in PreferencesManager and on screen, in the window flags or in the
 * view tree. The update tests start a ContentServer and use ReleaseHandler to set the release
 * version it reports, restoring 1.0 and stopping the server afterwards. A rule resets the
 * view-model factory's static before the activity launches.
 */
package org.cydarel.app

import android.app.Application
import android.content.Intent
import android.view.WindowManager
import android.widget.ImageView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.swipeUp
import androidx.test.core.app.ApplicationProvider
import contentserver.ContentServer
import contentserver.ReleaseHandler
import android.net.Uri
import androidx.compose.ui.test.onNodeWithContentDescription
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.timer.TimerManager
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.cydarel.app.i18n.LanguageManager
import org.cydarel.app.preferences.PreferencesManager
import org.cydarel.app.theme.DarkModeOption
import org.cydarel.app.ui.BackgroundSelection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.rules.ExternalResource
import androidx.lifecycle.ViewModelProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * The view-model factory keeps the first Application it is given in a static; in one test JVM
     * that is an earlier test's, so the update check's view model would start the installer there.
     */
    @get:Rule(order = 0)
    val freshViewModelFactory = object : ExternalResource() {
        override fun before() {
            // The field is static, so set takes null as its receiver and the second null as the
            // new value. Order 0 makes this run before the order 1 rule launches the activity.
            ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        }
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Formats a string resource with the activity's resources, and so in the UI's current
     * language.
     */
    private fun text(id: Int, vararg args: Any) = compose.activity.getString(id, *args)

    private fun openSettings() {
        compose.onNodeWithText(text(R.string.tab_settings)).performClick()
        compose.waitForIdle()
    }

    /** Scrolls the page to its end, so a row is not left under the nav bar, then back up to label and taps it. */
    private fun tap(label: String) {
        val page = compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
        repeat(2) { page.performTouchInput { swipeUp() } }
        // performScrollTo brings the row back into view, and waitForIdle lets the tap's effects
        // settle before the caller reads preferences.
        compose.onNodeWithText(label).performScrollTo().performClick()
        compose.waitForIdle()
    }

    /**
     * Polls for up to 10 s; several nodes may match.
     */
    private fun waitForText(label: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(label).fetchSemanticsNodes().isNotEmpty()
    }

    /** Job 19: dark mode cycles, palette, dynamic colour, pure black and the reminder switch change and persist. */
    @Test
    fun themePageChangesTheTheme() {
        openSettings()
        tap(text(R.string.theme_and_colors))
        val start = PreferencesManager.getDarkMode(app)
        // Each tap on the dark mode row moves one step through this cycle, wrapping after AUTO.
        val order = listOf(DarkModeOption.LIGHT, DarkModeOption.DARK, DarkModeOption.AUTO)
        repeat(3) { step ->
            tap(text(R.string.setting_dark_mode))
            // From a start of AUTO, at index 2, the three steps expect (2+1)%3=0 for LIGHT, then
            // DARK, then AUTO, back at the start.
            assertEquals(order[(order.indexOf(start) + step + 1) % 3], PreferencesManager.getDarkMode(app))
        }
        // After the full cycle the mode is back at its start, so this loop taps until DARK, at
        // most twice.
        while (PreferencesManager.getDarkMode(app) != DarkModeOption.DARK) tap(text(R.string.setting_dark_mode))
        compose.onNodeWithText(text(R.string.theme_mode_dark)).assertIsDisplayed()

        // The palette's second colour becomes the theme's seed.
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.RadioButton))[1].performClick()
        compose.waitForIdle()
        // The second palette swatch, index 1 among the radio buttons, must become the seed. Both
        // sides pass through Color(...).toArgb(), so they are compared as the same packed Int.
        assertEquals(Color(0xFF6750A4).toArgb(), Color(PreferencesManager.getSeedColor(app)).toArgb())

        tap(text(R.string.theme_black_background))
        assertTrue(PreferencesManager.getUseBlackBackground(app))
        // A single tap must leave the recent-play reminder off.
        tap(text(R.string.recent_play_auto_show_title))
        assertFalse(PreferencesManager.getShowRecentPlayDialog(app))
        tap(text(R.string.theme_dynamic_color))
        assertTrue(PreferencesManager.getUseDynamicColor(app))
        // With dynamic colour on, the palette gives way to the wallpaper's colours.
        assertTrue(compose.onAllNodesWithText(text(R.string.color_palette)).fetchSemanticsNodes().isEmpty())
    }

    /** Job 20: each language, and the system's, shows the UI in it. */
    @Test
    fun languageChoiceShowsTheUiInIt() {
        val names = mapOf(
            LanguageManager.Language.SIMPLIFIED_CHINESE to "设置",
            LanguageManager.Language.TRADITIONAL_CHINESE to "設定",
            LanguageManager.Language.ENGLISH to "Settings",
        )
        openSettings()
        // Adding the pair to the map appends the system choice last, after the three fixed
        // languages; it is expected to show the English label.
        for ((language, settingsLabel) in names + (LanguageManager.Language.SYSTEM to "Settings")) {
            tap(compose.activity.getString(R.string.language))
            // Each language selects its own option label, read in the UI's current language.
            compose.onNodeWithText(compose.activity.getString(when (language) {
                LanguageManager.Language.SYSTEM -> R.string.system
                LanguageManager.Language.ENGLISH -> R.string.language_english
                LanguageManager.Language.SIMPLIFIED_CHINESE -> R.string.language_simplified_chinese
                LanguageManager.Language.TRADITIONAL_CHINESE -> R.string.language_traditional_chinese
            })).performClick()
            compose.waitForIdle()
            // The choice must be saved before the UI is checked.
            assertEquals(language, LanguageManager.getSavedLanguage(app))
            // The label must appear on a clickable node, such as the settings tab, before the UI
            // counts as switched.
            compose.waitUntil(10_000) { compose.onAllNodes(hasText(settingsLabel) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
            // Several nodes can carry the label, so only the first is checked; onFirst, the helper
            // below, takes index 0.
            compose.onAllNodesWithText(settingsLabel).onFirst().assertIsDisplayed()
        }
    }

    private fun backgroundViews(): List<ImageView> {
        // Recurses through every ViewGroup from the decor view and keeps only ImageViews that have
        // a drawable and are shown, so a hidden or empty image is not counted.
        fun walk(view: android.view.View): List<ImageView> = when (view) {
            is ImageView -> if (view.drawable != null && view.isShown) listOf(view) else emptyList()
            is android.view.ViewGroup -> (0 until view.childCount).flatMap { walk(view.getChildAt(it)) }
            else -> emptyList()
        }
        return walk(compose.activity.window.decorView)
    }

    /** Job 21: each background shows, none shows none; hide animation removes the background. */
    @Test
    fun backgroundChoiceAndHideAnimation() {
        openSettings()
        // Every BackgroundSelection entry is chosen in turn, None included.
        for (selection in BackgroundSelection.entries) {
            tap(text(R.string.background_settings))
            // The option list is scrolled by its scroll-to-index action until the entry's title is
            // present, then that title is clicked.
            compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(text(selection.titleResId)))
            compose.onNodeWithText(text(selection.titleResId)).performClick()
            compose.waitForIdle()
            assertEquals(selection, PreferencesManager.getBackgroundSelection(app))
            // The selection's name is the failure message; None must leave no background image,
            // and any other choice exactly one.
            assertEquals(selection.name, if (selection == BackgroundSelection.None) 0 else 1, backgroundViews().size)
        }
        tap(text(R.string.background_settings))
        // Cancel closes the picker without a choice.
        compose.onNodeWithText(text(R.string.cancel)).performClick()
        compose.onNodeWithText(text(R.string.select_background)).assertDoesNotExist()
        tap(text(R.string.hide_animation))
        // Hiding the animation removes every shown background image; turning it back on restores
        // one.
        assertTrue(PreferencesManager.getHideAnimation(app))
        assertTrue(backgroundViews().isEmpty())
        tap(text(R.string.hide_animation))
        assertEquals(1, backgroundViews().size)
    }

    /** Job 22: the cache size shows; clearing asks first, empties the cache and reports it. */
    @Test
    fun clearCacheAsksAndReports() {
        // A 5000-byte file makes sure the cache is not empty when the page shows its size.
        val cached = File(app.cacheDir, "cached.bin").apply { writeBytes(ByteArray(5000)) }
        openSettings()
        // The expected label totals every file under the cache folder, not only the new one, and
        // formats the sum with Formatter.formatFileSize.
        val size = android.text.format.Formatter.formatFileSize(app, app.cacheDir.walkBottomUp().filter { it.isFile }.sumOf { it.length() })
        compose.onNodeWithText(size).performScrollTo().assertIsDisplayed()
        tap(text(R.string.clear_cache))
        compose.onNodeWithText(text(R.string.confirm_clear_cache)).assertIsDisplayed()
        compose.onNodeWithText(text(R.string.clear)).performClick()
        // The toast marks the end of the clear.
        compose.waitUntil(10_000) { ShadowToast.getTextOfLatestToast() == text(R.string.cache_auto_cleared) }
        assertFalse(cached.exists())
        // After clearing, the size row shows the formatted zero size.
        waitForText(android.text.format.Formatter.formatFileSize(app, 0))
        // The confirmation dialog must be closed.
        assertTrue(compose.onAllNodesWithText(text(R.string.confirm_clear_cache)).fetchSemanticsNodes().isEmpty())
    }

    /** Job 23: an auto countdown option persists, is shown, and starts with a preset. */
    @Test
    fun autoCountdownOptionPersistsAndStartsWithAPreset() {
        openSettings()
        tap(text(R.string.auto_countdown))
        compose.onNodeWithText(text(R.string.countdown_30_minutes)).performClick()
        compose.waitForIdle()
        // The 30-minute option is saved as the number 30.
        assertEquals(30, PreferencesManager.getAutoCountdownMinutes(app))
        // The toast joins the current-setting label and the chosen option with a colon and a
        // space.
        assertEquals("${text(R.string.current_setting)}: ${text(R.string.countdown_30_minutes)}", ShadowToast.getTextOfLatestToast())
        compose.onNodeWithText(text(R.string.countdown_30_minutes)).assertIsDisplayed()

        val campfire = AudioManager.Sound.fromName("campfire")!!
        // An android.resource URI built from the package name and campfire's raw resource id.
        val uri = Uri.parse("android.resource://${app.packageName}/${campfire.rawRes}")
        // The media player shadow gets a 60 s MediaInfo for that exact data source, so playing the
        // preset can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), ShadowMediaPlayer.MediaInfo(60_000, 0))
        // Preset 1 holds campfire, so the preset screen has something to play.
        PreferencesManager.savePresetSounds(app, 1, setOf(campfire))
        try {
            compose.onNodeWithText(text(R.string.tab_white_noise)).performClick()
            compose.waitForIdle()
            compose.onNodeWithContentDescription("预设").performClick()
            compose.waitForIdle()
            compose.onNodeWithText(text(R.string.play_preset)).performClick()
            // Playing a preset with the auto countdown set starts the timer.
            compose.waitUntil(5_000) { TimerManager.getInstance().isTimerRunning() }
            // The remaining time must lie between 1 740 000 and 1 800 000 ms, that is 29 to 30
            // minutes, which allows up to a minute to pass since the start.
            assertTrue(TimerManager.getInstance().getRemainingTime() in 29 * 60_000L..30 * 60_000L)
        } finally {
            // AudioManager and TimerManager are getInstance singletons, so sound and timer are
            // stopped even when an assertion fails.
            AudioManager.getInstance().stopAllSounds()
            TimerManager.getInstance().cancelTimer()
        }
    }

    /** Job 24: keep screen on sets and clears the window's flag. */
    @Test
    fun keepScreenOnSetsAndClearsTheFlag() {
        // Kotlin's infix and binds tighter than !=, so this compares the masked flags against
        // zero.
        fun flagSet() = compose.activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0
        openSettings()
        // The flag is off before the setting is touched.
        assertFalse(flagSet())
        tap(text(R.string.keep_screen_on))
        assertTrue(flagSet())
        assertTrue(PreferencesManager.getKeepScreenOn(app))
        tap(text(R.string.keep_screen_on))
        assertFalse(flagSet())
        assertFalse(PreferencesManager.getKeepScreenOn(app))
    }

    /**
     * Tries up to 120 starts and sleeps 1 s after each failure; if all of them fail, the last
     * start call runs unguarded, so its error fails the test. For example, a port busy for 3 s
     * costs three failed tries, and the fourth try returns the server.
     */
    private fun checkForUpdate(version: String?, block: () -> Unit) {
        // Another run on this machine may hold the server's port for a while.
        val server = (1..120).firstNotNullOfOrNull { runCatching { ContentServer.start() }.getOrNull() ?: run { Thread.sleep(1000); null } }
            ?: ContentServer.start()
        // Sets the version the server reports as its latest release; null is used for the
        // failing-check case.
        ReleaseHandler.setVersion(version)
        try {
            openSettings()
            tap(text(R.string.software_update))
            block()
        } finally {
            // Restored even when block fails, so a later test sees version 1.0.
            ReleaseHandler.setVersion("1.0")
            server.stop()
        }
    }

    /** Job 25: a newer release is offered, downloads with progress and starts the installer. */
    @Test
    fun newerReleaseDownloadsAndInstalls() = checkForUpdate("2.0") {
        // With 2.0 reported, the dialog names v2.0 as the new version.
        waitForText(text(R.string.new_version_found, "v2.0"))
        compose.onNodeWithText(text(R.string.update_now)).performClick()
        waitForText(text(R.string.install_now))
        compose.waitForIdle()
        // Makes the package manager report that the app may request package installs before
        // Install is tapped.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        compose.onNodeWithText(text(R.string.install_now)).performClick()
        compose.waitForIdle()
        // The installer shows up as the next activity the application started.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/vnd.android.package-archive", intent.type)
        // The downloaded file under cache/updates, named by assetName, must hold exactly
        // ASSET_SIZE bytes.
        assertEquals(ReleaseHandler.ASSET_SIZE.toLong(), File(app.cacheDir, "updates/" + ReleaseHandler.assetName("2.0")).length())
    }

    /** Job 25: the same version says up to date; a server that is down says the check failed. */
    @Test
    fun sameVersionIsUpToDateAndServerDownFails() {
        checkForUpdate("1.0") {
            // When the reported version equals 1.0, the check ends in the up-to-date message.
            waitForText(text(R.string.up_to_date))
            compose.onNodeWithText(text(R.string.ok)).performClick()
            compose.waitForIdle()
        }
        checkForUpdate(null) {
            // With null, the check fails and offers a retry.
            waitForText(text(R.string.check_update_failed))
            compose.onNodeWithText(text(R.string.retry)).assertIsDisplayed()
        }
    }
}

/**
 * Returns index 0 of the collection; the call fails if nothing matched.
 */
private fun androidx.compose.ui.test.SemanticsNodeInteractionCollection.onFirst() = this[0]
