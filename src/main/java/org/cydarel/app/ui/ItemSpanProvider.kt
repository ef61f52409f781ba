/*
 * Adapts a span function that works on typed items into one that takes an index, as lazy-grid span
 * callbacks do.
 */
package org.cydarel.app.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class ItemSpanProvider<T>(
    private val span: (LazyGridItemSpanScope, T) -> GridItemSpan,
    private val items: List<Any?>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        // Because of type erasure, the cast is not checked here. An item that is not a T fails
        // only when span actually uses it.
        return (span(scope, items[index] as T))
    }
}
