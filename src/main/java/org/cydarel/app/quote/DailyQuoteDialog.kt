/*
 * Shows the daily quote dialog and defines toggleFavorite and reportQuote, which change a quote's
 * state in the QuoteManager singleton. The dialog reads the manager's todayQuote flow and falls
 * back to the quote parameter. The favourite and reported marks live in remembered MutableStates
 * keyed on the shown quote, and the two functions update those marks after their manager calls
 * finish in a launched coroutine. The refresh button calls the manager first and then the caller's
 * onRefresh.
 */
package org.cydarel.app.quote

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material.icons.outlined.Flag
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.cydarel.app.R

/**
 * Today's quote in a dialog, with favourite and report buttons and a button for another quote.
 * It shows the quote manager's current quote once there is one (so a refresh shows at once), else
 * quote; while isLoading, or with no quote yet, it shows the loading text.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun DailyQuoteDialog(
    quote: Quote?,
    onDismiss: () -> Unit,
    onRefresh: () -> Unit,
    isLoading: Boolean = false
) {
    val context = LocalContext.current
    // The scope ends when the dialog leaves composition, so favourite or report calls still
    // running at that point are cancelled.
    val scope = rememberCoroutineScope()
    val quoteManager = QuoteManager.getInstance(context)
    val shown = quoteManager.todayQuote.collectAsState().value ?: quote
    // Keyed on the id and the stored flag, so a different quote, or a new isFavorite from the
    // manager, resets the local mark. Between those changes, only toggles change this state.
    val isFavorite = remember(shown?.id, shown?.isFavorite) { mutableStateOf(shown?.isFavorite == true) }
    // Keyed on the id only: a new quote re-enables the report button, while the same quote keeps
    // it disabled as long as the dialog stays composed.
    val isReported = remember(shown?.id) { mutableStateOf(false) }

    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.daily_quote)) },
        text = {
            Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                // isLoading hides even a present quote, so after a refresh the spinner shows until
                // the caller clears the flag.
                if (isLoading || shown == null) {
                    CircularProgressIndicator()
                    Text(stringResource(R.string.loading_quote), style = MaterialTheme.typography.bodyMedium)
                } else {
                    Text(shown.text, style = MaterialTheme.typography.bodyLarge, textAlign = TextAlign.Center)
                    // An empty author leaves out the attribution line.
                    if (shown.author.isNotEmpty()) {
                        Text(
                            "—— ${shown.author}",
                            modifier = Modifier.fillMaxWidth(),
                            style = MaterialTheme.typography.bodySmall,
                            textAlign = TextAlign.End
                        )
                    }
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                        IconButton(onClick = QuoteActionLambda(context, scope, isFavorite, shown, isFavorite.value) as () -> Unit) {
                            Icon(
                                imageVector = if (isFavorite.value) Icons.Filled.Favorite else Icons.Outlined.FavoriteBorder,
                                contentDescription = stringResource(if (isFavorite.value) R.string.remove_from_favorite else R.string.add_to_favorite),
                                tint = MaterialTheme.colorScheme.primary
                            )
                        }
                        IconButton(
                            onClick = QuoteActionLambda(scope, isReported, context, shown, isReported.value) as () -> Unit,
                            enabled = !isReported.value
                        ) {
                            Icon(imageVector = Icons.Outlined.Flag, contentDescription = "举报")
                        }
                    }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.close)) }
        },
        dismissButton = {
            TextButton(
                onClick = { QuoteStateInvoker(quoteManager, 4).invoke(); onRefresh() },
                enabled = !isLoading
            ) { Text(stringResource(R.string.refresh_quote)) }
        }
    )
}

/** Marks the quote as a favourite, or not if it is one; favorite holds the button's mark. */
fun toggleFavorite(context: Context, scope: CoroutineScope, favorite: MutableState<Boolean>, quote: Quote, isFavorite: Boolean) {
    scope.launch {
        // The mark takes its value from the Quote that setFavorite returns, not from the requested
        // value, so the button shows what the manager actually stored.
        favorite.value = QuoteManager.getInstance(context).setFavorite(quote, !isFavorite).isFavorite
        // The toast text is chosen from that stored result, not from the requested change.
        Toast.makeText(context, if (favorite.value) R.string.added_to_favorite else R.string.removed_from_favorite, Toast.LENGTH_SHORT).show()
    }
}

/** Reports the quote once, so it is not picked again; reported disables the button. */
fun reportQuote(context: Context, scope: CoroutineScope, reported: MutableState<Boolean>, quote: Quote, isReported: Boolean) {
    // A quote already marked as reported returns at once, so a second tap makes no manager
    // request.
    if (isReported) return
    scope.launch {
        QuoteManager.getInstance(context).reportQuote(quote)
        // Set only after reportQuote returns; if the coroutine is cancelled before then, the
        // button stays enabled.
        reported.value = true
        Toast.makeText(context, "已举报，这句名句不会再出现", Toast.LENGTH_SHORT).show()
    }
}
