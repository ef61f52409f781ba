/*
 * Calls the supplied callback each time it is invoked while the grid state reports a scroll in
 * progress, and otherwise does nothing.
 */
package org.cydarel.app.ui.starsky

import androidx.compose.foundation.lazy.grid.LazyGridState

/**
 * 滚动检测器
 */
internal class StarSkyGridScrollDetector(
    private val lazyGridState: LazyGridState,
    private val onScrollDetected: () -> Unit
) {
    suspend fun invoke() {
        if (lazyGridState.isScrollInProgress) {
            onScrollDetected()
        }
    }
}
