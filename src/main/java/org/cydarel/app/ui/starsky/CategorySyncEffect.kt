/*
 * Keeps the shared selected-category state in step with the pager by taking the category at the
 * pager's current page.
 */
package org.cydarel.app.ui.starsky

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class CategorySyncEffect(
    private val allCategories: List<String?>,
    private val pagerState: PagerState,
    private val selectedCategory: MutableState<String?>
) {
    // Mirrors the pager's current page into the selected category
    suspend operator fun invoke(scope: CoroutineScope) {
        // getOrNull yields null when the current page lies past the end of the list, so an
        // out-of-range page clears the selection.
        val targetCategory = allCategories.getOrNull(pagerState.currentPage)
        // The state is written only when it differs from the current value.
        if (targetCategory != selectedCategory.value) {
            selectedCategory.value = targetCategory
        }
    }
}
