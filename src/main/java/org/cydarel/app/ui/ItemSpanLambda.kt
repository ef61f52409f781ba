/*
 * Turns a per-item span function into the index-based form a lazy grid takes, passing the span
 * scope along with items[index].
 */
package org.cydarel.app.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

private class ItemSpanLambda(
    private val span: (LazyGridItemSpanScope, SoundItem) -> GridItemSpan,
    private val items: List<SoundItem>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
        span(scope, items[index])
}
