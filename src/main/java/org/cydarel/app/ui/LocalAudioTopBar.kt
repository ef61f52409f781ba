/*
 * Renders the top app bar of the local audio screen, switching between a title and a search field
 * according to the caller's isSearching state. isSearching and searchQuery are MutableState
 * objects held by the caller, so this bar reads them to decide what to draw and writes them from
 * its callbacks, where the caller sees the changes. The navigation button either leaves search
 * mode or calls onBack, and the search action button appears only outside search mode.
 */
package org.cydarel.app.ui

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import org.cydarel.app.R

/**
 * Each of the title, navigationIcon and actions lambdas reads isSearching.value, so each
 * recomposes when the flag flips; context is used only to resolve string resources.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun LocalAudioTopBar(
    focusRequester: FocusRequester,
    context: Context,
    isSearching: MutableState<Boolean>,
    searchQuery: MutableState<String>,
    onBack: () -> Unit
) {
    // Adapt TopAppBarColors to the current theme colors
    val topAppBarColors = TopAppBarDefaults.topAppBarColors(
        containerColor = Color.Transparent,
        titleContentColor = MaterialTheme.colorScheme.onBackground // Title color matching theme's onBackground
    )

    // The bar pads itself for the system bars and display cutout at the top and sides but not at
    // the bottom, and its container is transparent, so whatever is behind it shows through.
    TopAppBar(
        title = {
            if (isSearching.value) {
                // Reading the query here means each edit written to searchQuery comes back as the
                // field's new value on recomposition.
                val query = searchQuery.value
                // With no keys, one callback instance survives recompositions, and it writes each
                // edit straight into the caller's searchQuery.
                val onValueChange = remember { { s: String -> searchQuery.value = s } }
                // The caller's focusRequester is attached only here, so it can reach the field
                // only while search mode is on and this field is composed.
                OutlinedTextField(
                    value = query,
                    onValueChange = onValueChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester),
                    placeholder = { SearchPlaceholder(context) },
                    singleLine = true,
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = MaterialTheme.colorScheme.surface,
                        unfocusedContainerColor = MaterialTheme.colorScheme.surface,
                        focusedBorderColor = MaterialTheme.colorScheme.primary,
                        unfocusedBorderColor = MaterialTheme.colorScheme.outline
                    )
                )
            } else {
                // Outside search mode a long title is cut to one line ending in an ellipsis.
                Text(
                    text = context.getString(R.string.local_audio),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        },
        navigationIcon = {
            // Leaves search mode first; navigates back only when not searching
            val onBackClick = remember(onBack) {
                {
                    // Clearing the query along with the flag means reopening search starts empty;
                    // for example, typing "jazz", pressing back, then opening search again shows
                    // the placeholder.
                    if (isSearching.value) {
                        isSearching.value = false
                        searchQuery.value = ""
                    } else {
                        onBack()
                    }
                }
            }
            IconButton(
                onClick = onBackClick,
                modifier = Modifier.offset(x = (-4).dp)
            ) {
                // The icon sits in a fixed 24dp box anchored top-start, while the offset above
                // moves the whole button 4dp left.
                Box(
                    modifier = Modifier.size(24.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Icon and content description change together: Close with the cancel string
                    // while searching, the back arrow with the go_back string otherwise.
                    Icon(
                        imageVector = if (isSearching.value) Icons.Filled.Close else Icons.AutoMirrored.Outlined.ArrowBack,
                        contentDescription = context.getString(if (isSearching.value) R.string.cancel else R.string.go_back)
                    )
                }
            }
        },
        actions = {
            if (!isSearching.value) {
                // This remember sits inside the if block, so it is dropped when search mode starts
                // and built again when the button reappears.
                val onSearchClick = remember { StateActionLambda(4, isSearching) as () -> Unit }
                IconButton(onClick = onSearchClick) {
                    Icon(
                        imageVector = Icons.Filled.Search,
                        contentDescription = context.getString(R.string.search_audio),
                        tint = MaterialTheme.colorScheme.primary
                    )
                }
            }
        },
        windowInsets = WindowInsets.systemBars
            .union(WindowInsets.displayCutout)
            .only(WindowInsetsSides.Top + WindowInsetsSides.Horizontal),
        colors = topAppBarColors
    )
}
