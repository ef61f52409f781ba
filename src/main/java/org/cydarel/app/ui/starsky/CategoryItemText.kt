/*
 * Renders one category heading row for a lazy list, with full width and padding, taking its label
 * from getCategoryDisplayName using the language flags, the remote category list and the category
 * id.
 */
package org.cydarel.app.ui.starsky

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.cydarel.app.audio.model.SoundCategory

/**
 * The inputs are fixed at construction; remoteCategories is the only one held as a MutableState,
 * so it is the one input whose contents can change without building a new instance.
 */
class CategoryItemText(
    private val categoryId: String,
    private val isEnglish: Boolean,
    private val isTraditionalChinese: Boolean,
    private val remoteCategories: MutableState<List<SoundCategory>>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Text(
            text = getCategoryDisplayName(isEnglish, isTraditionalChinese, remoteCategories, categoryId),
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
        )
    }
}
