/*
 * Builds settings cards out of SettingsCategoryItem rows. Each row carries an icon, composable
 * title and subtitle slots, an optional trailing control and a tap action. SettingsOptionGroup
 * puts a group title over one SettingsCategory card. The card lays the rows out in list order and
 * applies the text styles itself, so callers can pass plain Text.
 */
package org.cydarel.app.ui.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/** One row of a settings card: an icon, a title, a subtitle, an optional control at the end. */
class SettingsCategoryItem(
    val icon: ImageVector,
    val title: @Composable () -> Unit,
    val subtitle: @Composable () -> Unit,
    val control: (@Composable () -> Unit)? = null,
    val onClick: () -> Unit,
)

/** A tap on a row runs the row's own action. */
fun handleCategoryClick(item: SettingsCategoryItem) {
    item.onClick()
}

/** A titled group of settings: the group's title over its card of rows. */
@Composable
fun SettingsOptionGroup(title: String, items: List<SettingsCategoryItem>) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        SettingsGroupTitle(title)
        SettingsCategory(items = items)
    }
}

/** The rows in one card, in order, divided by lines. */
@Suppress("UNCHECKED_CAST")
@Composable
fun SettingsCategory(items: List<SettingsCategoryItem>) {
    Card(modifier = Modifier.fillMaxWidth()) {
        items.forEachIndexed { index, item ->
            if (index > 0) HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = remember(item) { SettingsAction(item, 0) as () -> Unit })
                    .padding(horizontal = 16.dp, vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                Icon(item.icon, contentDescription = null, modifier = Modifier.size(24.dp), tint = MaterialTheme.colorScheme.primary)
                // weight(1f) gives the text column all the width left over, pushing any control to
                // the row's end.
                Column(modifier = Modifier.weight(1f)) {
                    // The slots get their text style from here, so a plain Text in the title or
                    // subtitle comes out styled.
                    ProvideTextStyle(MaterialTheme.typography.titleMedium) { item.title() }
                    ProvideTextStyle(MaterialTheme.typography.bodySmall.copy(color = MaterialTheme.colorScheme.onSurfaceVariant)) {
                        item.subtitle()
                    }
                }
                // With no control nothing is drawn here, and the text column fills the row.
                item.control?.invoke()
            }
        }
    }
}
