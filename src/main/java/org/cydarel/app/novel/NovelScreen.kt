/*
 * Provides the parts of the novel screen: a tab per category, the entries of the selected
 * category, a menu action button and small setters for Boolean UI state. CategoryTab reports its
 * index and then runs onClick. CategoryEntries shows content only for the selected category: a
 * retry button when it has no items, a lazy list otherwise. addSectionItems adds one clickable
 * text row per item to a LazyListScope.
 */
package org.cydarel.app.novel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// The novel screen's parts. Novels are switched off (NovelData returns no items) and no route
// leads here; these exist for the lambda classes of this package.

@Composable
fun CategoryTab(
    modifier: Modifier = Modifier,
    category: NovelCategory,
    index: Int,
    onSelected: (Int) -> Unit,
    icon: @Composable () -> Unit,
    onClick: () -> Unit,
    selected: Boolean
) {
    // onSelected runs before onClick, so the index is already reported when onClick runs.
    Tab(
        selected = selected,
        onClick = {
            onSelected(index)
            onClick()
        },
        modifier = modifier,
        text = { Text(category.displayName) },
        icon = icon
    )
}

@Suppress("UNCHECKED_CAST")
@Composable
fun CategoryEntries(
    category: NovelCategory,
    items: List<NovelItem>,
    index: Int,
    onItemClick: (Int) -> Unit,
    onRetry: () -> Unit,
    selected: Boolean,
    modifier: Modifier = Modifier
) {
    // An unselected category emits no UI at all.
    if (!selected) return
    Column(modifier = modifier) {
        if (items.isEmpty()) {
            // An empty list shows a button labelled with the category's name that calls onRetry.
            TextButton(onClick = onRetry) { Text(category.displayName) }
        } else {
            LazyColumn(content = NovelScopeLambda(index, 0, items, onItemClick) as LazyListScope.() -> Unit)
        }
    }
}

@Composable
fun ActionButton(modifier: Modifier = Modifier, onClick: () -> Unit, enabled: Boolean) {
    IconButton(onClick = onClick, modifier = modifier, enabled = enabled) {
        Icon(Icons.Default.Menu, contentDescription = null)
    }
}

fun addSectionItems(items: List<NovelItem>, section: Int, onItemClick: (Int) -> Unit, scope: LazyListScope) {
    // Keys join the section and the position, e.g. section 2 row 5 is "2-5", so rows of different
    // sections never clash in one list. onItemClick receives the index within the section.
    scope.itemsIndexed(items, key = { i, _ -> "$section-$i" }) { i, item ->
        Text(
            text = item.title,
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onItemClick(i) }
                .padding(16.dp)
        )
    }
}

fun resetNovelState(state: MutableState<Boolean>) {
    // Each of these setters writes the state's value, which recomposes whatever reads it.
    state.value = false
}

fun toggleNovelMenu(state: MutableState<Boolean>) {
    // Flips the flag: true becomes false and false becomes true.
    state.value = !state.value
}

fun dismissNovelDialog(state: MutableState<Boolean>) {
    state.value = false
}

fun openNovelDialog(state: MutableState<Boolean>) {
    state.value = true
}

fun closeNovelSheet(state: MutableState<Boolean>) {
    state.value = false
}
