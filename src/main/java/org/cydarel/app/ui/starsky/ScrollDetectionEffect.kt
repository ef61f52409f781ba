/*
 * Calls the supplied callback if the list is scrolling at the moment this effect runs.
 */
package org.cydarel.app.ui.starsky

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class ScrollDetectionEffect(
    private val lazyListState: LazyListState,
    private val onScrollDetected: () -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The flag is read once per call and is not observed afterward.
        if (lazyListState.isScrollInProgress) {
            onScrollDetected()
        }
    }
}
