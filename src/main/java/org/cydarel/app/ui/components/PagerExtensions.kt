package org.cydarel.app.ui.components

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.TabPosition
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.lerp
import kotlin.math.absoluteValue

/**
 * Places a tab indicator under the pager's current tab, sliding (position and width) towards the
 * neighbouring tab as the pager is dragged.
 */
fun Modifier.pagerTabIndicatorOffset(pagerState: PagerState, tabPositions: List<TabPosition>): Modifier =
    layout { measurable, constraints ->
        if (tabPositions.isEmpty()) {
            layout(constraints.maxWidth, 0) {}
        } else {
            val page = pagerState.currentPage.coerceIn(tabPositions.indices)
            val fraction = pagerState.currentPageOffsetFraction
            val current = tabPositions[page]
            val target = tabPositions.getOrNull(if (fraction > 0) page + 1 else page - 1) ?: current
            val width = lerp(current.width, target.width, fraction.absoluteValue).roundToPx()
            val left = lerp(current.left, target.left, fraction.absoluteValue).roundToPx()
            val placeable = measurable.measure(Constraints(width, width, 0, constraints.maxHeight))
            layout(constraints.maxWidth, maxOf(placeable.height, constraints.minHeight)) {
                placeTabIndicator(placeable, left, constraints, this)
            }
        }
    }

/** Places the indicator at the tab's left edge, on the bottom of the row (boxed constraints, for Java). */
@JvmName("placeTabIndicator")
fun placeTabIndicator(placeable: Placeable, left: Int, constraints: Constraints?, scope: Placeable.PlacementScope) =
    with(scope) { placeable.placeRelative(left, maxOf((constraints?.minHeight ?: 0) - placeable.height, 0)) }
