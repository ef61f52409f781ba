/*
 * Renders the context menu for one local audio file: the selected file's title, then favorite,
 * rename and delete rows. All state comes in as shared MutableState holders, so each row's click
 * handler can read and change the selection, favorites set, menu visibility, rename text and
 * dialog flags that the surrounding screen also observes. selectedAudioForMenu must hold a file
 * before Content is composed. The favorite row's label comes from the isFavorite constructor
 * value, not from favoriteLocalAudios, so it shows the state at the time this object was built.
 */
package org.cydarel.app.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * 本地音频条目的菜单内容：标题以及收藏、重命名、删除三个操作项
 */
internal class LocalAudioMenuContent(
    private val context: Context,
    private val selectedAudioForMenu: MutableState<LocalAudioFile?>,
    private val favoriteLocalAudios: MutableState<Set<String>>,
    private val showContextMenu: MutableState<Boolean>,
    private val isFavorite: Boolean,
    private val renameText: MutableState<String>,
    private val showRenameDialog: MutableState<Boolean>,
    private val showDeleteDialog: MutableState<Boolean>
) {
    /**
     * Declared as a ColumnScope extension, so it can only be called with a column scope as
     * receiver; it still wraps its rows in its own full-width Column with 16dp bottom padding.
     */
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val safeSelectedAudio = selectedAudioForMenu.value!!
            // Long titles are cut at two lines and end with an ellipsis.
            Text(
                text = safeSelectedAudio.title,
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )

            // Toggle Favorite
            Surface(
                onClick = MultiArgActionLambda(selectedAudioForMenu, context, favoriteLocalAudios, showContextMenu, 2) as () -> Unit,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.surface
            ) {
                favoriteMenuItem(isFavorite, context)
            }

            // Rename
            Surface(
                onClick = MultiArgActionLambda(showContextMenu, selectedAudioForMenu, renameText, showRenameDialog, 3) as () -> Unit,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.surface
            ) {
                renameMenuItem(context)
            }

            // Delete
            Surface(
                onClick = MainScreenAction(0, showContextMenu, showDeleteDialog) as () -> Unit,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.surface
            ) {
                // Unlike the other two rows, the delete handler receives only the menu flag and
                // the delete-dialog flag, not the selection or context.
                deleteMenuItem(context)
            }
        }
    }
}
