/*
 * Lets a span rule written per item serve a lazy grid that asks for spans by index: the index is
 * looked up in items, and the grid's span scope is passed through unchanged.
 */
package org.cydarel.app.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import kotlin.jvm.internal.Lambda

/**
 * Adapts an item-based span lambda to the grid's index form; every index must fall within items.
 */
class ItemSpanAdapter<T>(
    private val span: LazyGridItemSpanScope.(T) -> GridItemSpan,
    private val items: List<T>
) : Lambda<GridItemSpan>(2), (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = span.invoke(scope, items[index])
}
