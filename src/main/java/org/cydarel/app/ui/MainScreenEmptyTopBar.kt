/*
 * Supplies an empty composable body, typed as a plain function of Composer and change flags, for a
 * slot that must be filled but shows nothing. While tracing runs it records a start and end event
 * for its group; otherwise it does nothing.
 */
package org.cydarel.app.ui

import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

// Empty composable content; it only skips or records trace events.
internal object MainScreenEmptyTopBar : Function2<Composer, Int, Unit> {
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer, changed: Int) {
        // Low two bits equal to 2 mean no input changed, so a skipping composer may jump to the
        // group end.
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                // The numeric key and the label identify this group in the trace, and changed is
                // passed along as its change flags.
                traceEventStart(
                    -1976098793, changed, -1,
                    "org.cydarel.app.ui.ComposableSingletons\$MainScreenKt.lambda-1.<anonymous> (MainScreen.kt:490)"
                )
            }
            // Tracing is checked again, so an end event is only sent while tracing is active.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
