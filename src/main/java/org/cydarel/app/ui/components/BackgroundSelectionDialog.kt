package org.cydarel.app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import org.cydarel.app.R
import org.cydarel.app.ui.BackgroundSelection

/**
 * The background choice: every background with its still thumbnail, and none. A pick is passed
 * to onSelect and closes the dialog (showDialog).
 */
@Composable
fun BackgroundSelectionDialog(
    currentSelection: BackgroundSelection,
    onSelect: (BackgroundSelection) -> Unit,
    showDialog: MutableState<Boolean>,
) {
    AlertDialog(
        onDismissRequest = StateReadAction(1, showDialog) as () -> Unit,
        title = { Text(stringResource(R.string.select_background)) },
        text = {
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                items(BackgroundSelection.entries) { selection ->
                    BackgroundOptionItem(
                        selection = selection,
                        selected = selection == currentSelection,
                        onClick = ComponentCallbackDispatcher(selection, onSelect, showDialog, 2) as () -> Unit,
                    )
                }
            }
        },
        confirmButton = {
            TextButton(onClick = StateReadAction(1, showDialog) as () -> Unit) { Text(stringResource(R.string.cancel)) }
        },
    )
}

/** One background: its thumbnail (none has no picture) over its name; the selected one is outlined. */
@Composable
fun BackgroundOptionItem(
    selection: BackgroundSelection,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    OutlinedCard(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .semantics {
                this.selected = selected
                role = Role.RadioButton
            },
        border = if (selected) BorderStroke(2.dp, MaterialTheme.colorScheme.primary) else BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.5f),
                contentAlignment = Alignment.Center,
            ) {
                val thumbnail = selection.thumbnailResId
                if (thumbnail != null) {
                    Image(
                        painter = painterResource(thumbnail),
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1.5f),
                    )
                }
            }
            Text(
                stringResource(selection.titleResId),
                style = MaterialTheme.typography.labelLarge,
                modifier = Modifier.padding(8.dp),
            )
        }
    }
}
