package org.cydarel.app.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/** Turns a per-item span function into a per-position span function over [items]. */
private class ItemSpanLookup(
    private val span: (LazyGridItemSpanScope, SoundItem?) -> GridItemSpan,
    private val items: List<SoundItem>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * The item passed is never null here, though span accepts SoundItem?; out-of-range positions
     * throw.
     */
    override fun invoke(scope: LazyGridItemSpanScope, position: Int): GridItemSpan =
        span(scope, items[position])
}
