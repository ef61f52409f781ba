/*
 * Robolectric UI tests of MainActivity. The first checks that launch brings up the main screen
 * with its settings tab. The second checks that an uncaught exception relaunches MainActivity with
 * crash info, and that the crash screen shows the error, copies it and restarts.
 */
package org.cydarel.app

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.cydarel.app.crash.getCrashInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun startShowsTheMainScreen() {
        // The label comes from the activity's resources, so the check holds in any language.
        compose.onNodeWithText(compose.activity.getString(R.string.tab_settings)).assertIsDisplayed()
    }
}

@RunWith(RobolectricTestRunner::class)
class CrashScreenTest {
    /**
     * An empty rule, because this test launches MainActivity itself, twice, through
     * ActivityScenario.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun uncaughtExceptionRelaunchesWithTheCrashScreen() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The test exercises the handler in place after launch. The previous handler is restored
        // in finally so that later tests keep their own.
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        val crashIntent = try {
            ActivityScenario.launch(MainActivity::class.java).use {
                // Calling the handler directly, rather than throwing, keeps the test thread alive.
                // The intent the handler starts is what Robolectric records as the next started
                // activity.
                Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
                shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
        assertEquals(MainActivity::class.java.name, crashIntent.component!!.className)
        val (message, trace) = crashIntent.getCrashInfo()
        // The message is the exception's class name and message, joined as in Throwable.toString.
        assertEquals("java.lang.IllegalStateException: boom", message)
        // The exception was created in this method, so its stack trace names it.
        assertTrue(trace!!.contains("uncaughtExceptionRelaunchesWithTheCrashScreen"))

        ActivityScenario.launch<MainActivity>(crashIntent).use { scenario ->
            compose.onNodeWithText(message!!).assertIsDisplayed()
            compose.onNodeWithText(context.getString(R.string.copy_error)).performClick()
            val clip = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
            // Only the first 200 characters of the message, a blank line and the trace are
            // compared with the clipboard.
            assertTrue(clip.getItemAt(0).text.startsWith("$message\n\n$trace".take(200)))
            compose.onNodeWithText(context.getString(R.string.error_copied)).assertIsDisplayed()

            compose.onNodeWithText(context.getString(R.string.restart_app)).performClick()
            compose.waitForIdle()
            // After a restart, the activity's intent no longer carries a crash message.
            scenario.onActivity { assertNull(it.intent.getCrashInfo().first) }
            compose.onNodeWithText(context.getString(R.string.tab_settings)).assertIsDisplayed()
        }
    }
}
