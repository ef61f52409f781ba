/*
 * Draws one tab per entry of allCategories and marks and bolds the tab whose index equals the
 * pager's current page. Tapping a tab starts a scroll animation on the supplied coroutine scope.
 * When the pager reaches that page, the selected tab and the bold label follow. The null entry is
 * labelled from a string resource, and every other entry is labelled through
 * getCategoryDisplayName.
 */
package org.cydarel.app.ui.starsky

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.cydarel.app.R
import org.cydarel.app.audio.model.SoundCategory

class CategoryTabs(
    private val allCategories: List<String?>,
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
    private val context: Context,
    private val isEnglish: Boolean,
    private val isTraditionalChinese: Boolean,
    private val remoteCategories: MutableState<List<SoundCategory>>
) {
    @Composable
    operator fun invoke() {
        // The same list order gives both the tab order and the page numbers, so tab i corresponds
        // to page i.
        allCategories.forEachIndexed { index, category ->
            Tab(
                selected = pagerState.currentPage == index,
                onClick = {
                    scope.launch {
                        // animateScrollToPage suspends, so the click handler runs it in a
                        // coroutine instead of calling it directly.
                        pagerState.animateScrollToPage(index)
                    }
                },
                text = {
                    Text(
                        // A null category stands for "all categories"
                        text = if (category == null) context.getString(R.string.all_categories) else getCategoryDisplayName(isEnglish, isTraditionalChinese, remoteCategories, category),
                        fontWeight = if (pagerState.currentPage == index) FontWeight.SemiBold else FontWeight.Normal,
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            )
        }
    }
}
