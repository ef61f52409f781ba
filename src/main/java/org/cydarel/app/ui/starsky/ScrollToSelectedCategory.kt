/*
 * Moves the pager to the page of the currently selected category, the opposite direction to
 * CategorySyncEffect.
 */
package org.cydarel.app.ui.starsky

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ScrollToSelectedCategory(
    private val allCategories: List<String?>,
    private val pagerState: PagerState,
    private val selectedCategory: MutableState<String?>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // indexOfFirst returns -1 when no entry matches, so an unknown category leaves the pager
        // where it is.
        val index = allCategories.indexOfFirst { it == selectedCategory.value }
        if (index >= 0 && index != pagerState.currentPage) {
            pagerState.animateScrollToPage(index)
        }
    }
}
