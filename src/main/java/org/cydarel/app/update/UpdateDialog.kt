package org.cydarel.app.update

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.cydarel.app.R

/** Whether the update dialog is shown; it starts hidden. */
fun createDialogState(): MutableState<Boolean> = mutableStateOf(false)

/**
 * The update check as the user follows it: checking, up to date, check failed, or the newer
 * release with its notes; then the download with its progress, and install. Closing it resets the
 * check (UpdateViewModel.dismiss).
 */
@Composable
fun UpdateDialog(viewModel: UpdateViewModel, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val updateState by viewModel.updateState.collectAsState()
    val downloadState by viewModel.downloadState.collectAsState()
    val close = {
        viewModel.dismiss()
        onDismiss()
    }
    val state = updateState
    AlertDialog(
        onDismissRequest = close,
        title = {
            Text(
                when (state) {
                    is UpdateViewModel.UpdateState.Available -> stringResource(R.string.new_version_found, state.release.tagName)
                    UpdateViewModel.UpdateState.UpToDate -> stringResource(R.string.up_to_date)
                    is UpdateViewModel.UpdateState.Error -> stringResource(R.string.check_update_failed)
                    else -> stringResource(R.string.checking_update)
                }
            )
        },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                when (state) {
                    is UpdateViewModel.UpdateState.Available -> {
                        if (state.release.body.isNotBlank()) {
                            Text(stringResource(R.string.update_content), style = MaterialTheme.typography.titleSmall)
                            Text(
                                state.release.body,
                                modifier = Modifier
                                    .heightIn(max = 200.dp)
                                    .verticalScroll(rememberScrollState()),
                            )
                        }
                        when (val download = downloadState) {
                            is DownloadState.Downloading -> {
                                Text(stringResource(R.string.downloaded_percent, (download.progress * 100).toInt()))
                                LinearProgressIndicator(progress = { download.progress }, modifier = Modifier.fillMaxWidth())
                            }
                            is DownloadState.Success -> Text(stringResource(R.string.download_complete_message))
                            is DownloadState.Failed -> Text(stringResource(R.string.download_failed_hint))
                            DownloadState.Idle -> Unit
                        }
                    }
                    UpdateViewModel.UpdateState.UpToDate -> Text(stringResource(R.string.current_version, viewModel.currentVersion))
                    is UpdateViewModel.UpdateState.Error -> Text(stringResource(R.string.check_update_failed_hint))
                    else -> Row(verticalAlignment = Alignment.CenterVertically) {
                        CircularProgressIndicator(modifier = Modifier.size(24.dp))
                    }
                }
            }
        },
        confirmButton = {
            val download = downloadState
            when {
                state is UpdateViewModel.UpdateState.Available && download is DownloadState.Success ->
                    TextButton(onClick = {
                        // Without the install permission its settings page opens first; the
                        // install resumes when the app comes back.
                        if (!viewModel.installUpdate(download.file)) {
                            Toast.makeText(context, R.string.install_permission_hint, Toast.LENGTH_LONG).show()
                        }
                    }) { Text(stringResource(R.string.install_now)) }
                state is UpdateViewModel.UpdateState.Available && download is DownloadState.Downloading ->
                    TextButton(onClick = {}, enabled = false) { Text(stringResource(R.string.downloading_update)) }
                state is UpdateViewModel.UpdateState.Available ->
                    TextButton(onClick = { viewModel.downloadUpdate(state.asset) }) {
                        Text(stringResource(if (download is DownloadState.Failed) R.string.retry else R.string.update_now))
                    }
                state is UpdateViewModel.UpdateState.Error ->
                    TextButton(onClick = { viewModel.checkForUpdate() }) { Text(stringResource(R.string.retry)) }
                else -> TextButton(onClick = close) { Text(stringResource(R.string.ok)) }
            }
        },
        dismissButton = {
            if (state is UpdateViewModel.UpdateState.Available || state is UpdateViewModel.UpdateState.Error) {
                TextButton(onClick = close) { Text(stringResource(R.string.later)) }
            }
        },
    )
}
