/*
 * Boots the whole app once under Robolectric against the local content server and reports what it
 * shows. Nothing is asserted, so the run fails only if the launch, the wait for idle or the
 * screenshot throws. Native graphics mode makes the activity really draw, so the screenshot has
 * pixels.
 */
package org.cydarel.app

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import contentserver.ContentServer
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as a user would:  mvn -q test -Dtest=StartApp
 * Starts the stand-in content server, launches MainActivity, lets it settle, prints the texts on
 * screen and writes target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    /**
     * An empty rule launches no activity itself; it finds the one that ActivityScenario.launch
     * starts below.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val server = ContentServer.start()
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.waitForIdle()
        // The unmerged tree lists texts inside merged parents, such as the label of a button, one
        // by one, and a node that holds several text parts gives each part.
        val texts = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }
        println("on screen: $texts")
        scenario.onActivity { activity ->
            val file = Screenshots.save(Screenshots.capture(activity), System.getProperty("start.screenshot", "target/screenshots/start.png"))
            println("started ${activity.componentName.flattenToShortString()} in state ${activity.lifecycle.currentState}; screenshot ${file.absolutePath}")
        }
        scenario.close()
        server.stop()
    }
}
