/*
 * Draws the tab row's secondary indicator and places it with pagerTabIndicatorOffset, using the
 * pager state and the given tab positions.
 */
package org.cydarel.app.ui.starsky

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.cydarel.app.ui.components.pagerTabIndicatorOffset

class TabIndicatorLayer(
    private val pagerState: PagerState
) {
    @Composable
    operator fun invoke(tabPositions: List<TabPosition>) {
        TabRowDefaults.SecondaryIndicator(
            modifier = Modifier.pagerTabIndicatorOffset(pagerState, tabPositions)
        )
    }
}
