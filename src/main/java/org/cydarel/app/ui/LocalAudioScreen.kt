/*
 * Builds the device-audio screen from remembered state holders and hands those holders to
 * top-level functions that change them, so the dialogs and the menu communicate only through
 * shared state. On entry the screen checks the permission, then either scans or asks for it; a
 * scan fills audioFiles on an IO thread and finishes back on the main thread. A long press selects
 * a file and opens the menu. The rename and delete items close the menu but keep the selection,
 * which the rename card and the delete dialog then read. Favourites are a set of content URIs kept
 * in preferences and rewritten on every change.
 */
package org.cydarel.app.ui

import android.content.Context
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material.icons.outlined.StarOutline
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.cydarel.app.R
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.audio.LocalAudioMediaService
import org.cydarel.app.audio.LocalAudioPlayer
import org.cydarel.app.permissions.AudioPermissionManager
import org.cydarel.app.timer.TimerManager
import org.cydarel.app.preferences.PreferencesManager
import org.cydarel.app.ui.components.AudioImportButton

/**
 * The device's audio files: asks for the permission, scans the media library, lists and searches
 * the files; each plays or stops on a tap and has a volume dialog and a menu (favourite, rename,
 * delete). New files come in through the import button.
 */
@Composable
fun LocalAudioScreen(
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Fetched once per entry into composition and remembered, so recompositions reuse the same
    // manager, player and service.
    val audioManager = remember { AudioManager.getInstance() }
    val localAudioPlayer = remember { LocalAudioPlayer.getInstance(context) }
    val mediaService = remember { LocalAudioMediaService.getInstance(context) }
    // null: not answered yet; false: denied; true: granted.
    val hasPermission = remember {
        // A held permission starts as true; otherwise the value is null rather than false, so the
        // first prompt shows the grant hint and only an actual refusal switches to the denied
        // hint.
        mutableStateOf<Boolean?>(if (AudioPermissionManager().hasAudioPermission(context)) true else null)
    }
    val isLoading = remember { mutableStateOf(false) }
    val isRefreshing = remember { mutableStateOf(false) }
    val audioFiles = remember { mutableStateOf(emptyList<LocalAudioFile>()) }
    // Collected as state so that each row's play or stop icon recomposes when the player's set of
    // playing ids changes.
    val playingAudioIds = localAudioPlayer.playingAudioIds.collectAsState()
    // Read from preferences once per entry; toggleFavorite and deleteAudio then replace this set
    // and save it back, which keeps the two in step.
    val favoriteLocalAudios = remember { mutableStateOf(PreferencesManager.getLocalAudioFavorites(context)) }
    val isSearching = remember { mutableStateOf(false) }
    val searchQuery = remember { mutableStateOf("") }
    val focusRequester = remember { FocusRequester() }
    val selectedAudioForVolume = remember { mutableStateOf<LocalAudioFile?>(null) }
    val showVolumeDialog = remember { mutableStateOf(false) }
    // Stays set after the menu closes, so the rename card and the delete dialog still know which
    // file to act on; in the shown code only a completed delete clears it.
    val selectedAudioForMenu = remember { mutableStateOf<LocalAudioFile?>(null) }
    val showContextMenu = remember { mutableStateOf(false) }
    val renameText = remember { mutableStateOf("") }
    val showRenameDialog = remember { mutableStateOf(false) }
    val showDeleteDialog = remember { mutableStateOf(false) }
    // A countdown that ends while this screen is shown stops the device files too.
    val timerManager = remember { TimerManager.getInstance() }
    // Remembered so that the effect key below stays the same object across recompositions.
    val timerListener = remember { LocalAudioTimerListener(localAudioPlayer, audioManager, context) }
    @Suppress("UNCHECKED_CAST")
    DisposableEffect(timerManager, timerListener, effect = DisposableEffectLambda(1, timerManager, timerListener) as DisposableEffectScope.() -> DisposableEffectResult)
    // A true argument drives the full-screen spinner through isLoading. False sets only
    // isRefreshing, which the content below never checks, so the list stays visible while an
    // import or rename rescans.
    val scanAudioFiles: (Boolean) -> Unit = { showLoading ->
        scanLocalAudio(scope, context, if (showLoading) isLoading else isRefreshing, isRefreshing, audioFiles)
    }

    @Suppress("UNCHECKED_CAST")
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
        AudioScreenEffect(scope, hasPermission, isLoading, context, audioFiles) as (Boolean) -> Unit
    )
    // Runs once when the screen enters composition: with the permission already held it scans with
    // the spinner, otherwise it asks for the permission straight away.
    LaunchedEffect(Unit) {
        if (hasPermission.value == true) scanAudioFiles(true)
        else permissionLauncher.launch(AudioPermissionManager.getRequiredPermission())
    }

    // Trimming makes a query of only spaces show the whole list. For example, " rain " becomes
    // "rain" and matches the title "Rain Forest" ignoring case. A file with a null artist can
    // match only by title, because null == true is false.
    val query = searchQuery.value.trim()
    val filteredAudioList = if (query.isEmpty()) audioFiles.value else audioFiles.value.filter {
        it.title.contains(query, ignoreCase = true) || it.artist?.contains(query, ignoreCase = true) == true
    }

    // The import button appears only once the permission is granted; a finished import rescans
    // without the spinner.
    Scaffold(
        modifier = modifier,
        topBar = { LocalAudioTopBar(focusRequester, context, isSearching, searchQuery, onBack) },
        floatingActionButton = {
            if (hasPermission.value == true) AudioImportButton(onImportComplete = { scanAudioFiles(false) })
        }
    ) { innerPadding ->
        Column(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
        val renameAudio = selectedAudioForMenu.value
        // The card shows only while the flag is on and a file is selected. renameAudio is read
        // here, so the confirm handler keeps the file that was selected when this frame was
        // composed.
        if (showRenameDialog.value && renameAudio != null) {
            // The new name is typed in place, above the list.
            Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(context.getString(R.string.rename), style = MaterialTheme.typography.titleMedium)
                    OutlinedTextField(
                        value = renameText.value,
                        onValueChange = StateCallback(2, renameText) as (String) -> Unit,
                        label = { Text(context.getString(R.string.new_name)) },
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth()
                    )
                    Row(modifier = Modifier.align(Alignment.End)) {
                        TextButton(onClick = StateActionLambda(5, showRenameDialog) as () -> Unit) { LocalAudioBackLabel(context)(this) }
                        // Hiding the card first removes the confirm button on the next frame,
                        // before the IO rename finishes.
                        TextButton(onClick = {
                            showRenameDialog.value = false
                            scope.launch(Dispatchers.Main) {
                                // The rename runs on an IO thread, and the toast and the follow-up
                                // run back on the main thread where the launch started. A failed
                                // rename only shows a toast and leaves the list as it was.
                                val renamed = withContext(Dispatchers.IO) { mediaService.renameAudioFile(renameAudio, renameText.value) }
                                if (renamed) {
                                    showRenameSuccess(context)
                                    finishRename(scanAudioFiles)
                                } else {
                                    showRenameFailed(context)
                                }
                            }
                        }) { LocalAudioOkLabel(context)(this) }
                    }
                }
            }
        }
        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
            // The order decides what shows: a missing permission beats loading, and an empty
            // library beats an empty search. For example, a library of 0 files with the query "x"
            // shows no files found, while 5 files with none matching "x" show no search results.
            when {
                // Covers both null (not answered) and false (denied). The hint text differs
                // between the two, but the button asks again in either case.
                hasPermission.value != true -> Column(
                    modifier = Modifier.align(Alignment.Center).padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    Text(
                        context.getString(if (hasPermission.value == false) R.string.permission_denied_hint else R.string.grant_storage_permission_hint),
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                    Button(onClick = { permissionLauncher.launch(AudioPermissionManager.getRequiredPermission()) }) {
                        Text(context.getString(R.string.grant_permission))
                    }
                }
                isLoading.value -> Column(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    CircularProgressIndicator()
                    Text(context.getString(R.string.scanning_local_audio))
                }
                audioFiles.value.isEmpty() -> Text(context.getString(R.string.no_audio_files_found), modifier = Modifier.align(Alignment.Center))
                filteredAudioList.isEmpty() -> Text(context.getString(R.string.no_search_results), modifier = Modifier.align(Alignment.Center))
                else -> LocalAudioList(
                    filteredAudioList, playingAudioIds, localAudioPlayer, context, audioManager,
                    selectedAudioForVolume, showVolumeDialog, selectedAudioForMenu, showContextMenu
                )(this)
            }
        }
        }
    }

    val volumeAudio = selectedAudioForVolume.value
    // Needs both the flag and a selected file. This selection is separate from the menu's, so the
    // volume dialog and the menu do not disturb each other.
    if (showVolumeDialog.value && volumeAudio != null) {
        // Remembered per file id, so opening the dialog for another file rereads that file's
        // volume from the player instead of keeping the previous slider value.
        val volume = remember(volumeAudio.id) { mutableStateOf(localAudioPlayer.getVolume(volumeAudio.id)) }
        AlertDialog(
            onDismissRequest = StateActionLambda(7, showVolumeDialog) as () -> Unit,
            title = { Text(context.getString(R.string.adjust_volume_for, volumeAudio.title)) },
            text = { FavoriteScreenVolumeContent(context, volume, localAudioPlayer, volumeAudio)() },
            confirmButton = { TextButton(onClick = StateActionLambda(8, showVolumeDialog) as () -> Unit) { LocalAudioOkLabel(context)(this) } }
        )
    }

    val menuAudio = selectedAudioForMenu.value
    // The favourite label depends on whether the file's content URI is in the favourites set at
    // this composition, so it flips after a toggle.
    if (showContextMenu.value && menuAudio != null) {
        Dialog(onDismissRequest = StateCallbackLambda(3, showContextMenu) as () -> Unit) {
            Surface(shape = MaterialTheme.shapes.large) {
                Column {
                    with(
                        LocalAudioMenuContent(
                            context, selectedAudioForMenu, favoriteLocalAudios, showContextMenu,
                            menuAudio.fileUri in favoriteLocalAudios.value, renameText, showRenameDialog, showDeleteDialog
                        )
                    ) { Content() }
                }
            }
        }
    }

    // Reads menuAudio, the menu's selection, which deleteFromMenu leaves in place, so this dialog
    // acts on the file that was long-pressed.
    if (showDeleteDialog.value && menuAudio != null) {
        AlertDialog(
            onDismissRequest = StateActionLambda(6, showDeleteDialog) as () -> Unit,
            title = { Text(context.getString(R.string.confirm_delete)) },
            text = { Text(context.getString(R.string.confirm_delete_message, menuAudio.title)) },
            confirmButton = {
                TextButton(
                    onClick = LocalAudioScreenAction(localAudioPlayer, audioManager, context, showDeleteDialog, scope, mediaService, selectedAudioForMenu, audioFiles, favoriteLocalAudios) as () -> Unit
                ) { Text(context.getString(R.string.delete)) }
            },
            dismissButton = { TextButton(onClick = StateCallbackLambda(4, showDeleteDialog) as () -> Unit) { LocalAudioBackLabel(context)(this) } }
        )
    }
}

/** Registers the screen's countdown listener while the screen is shown (DisposableEffectLambda kind 1). */
@Suppress("UNUSED_PARAMETER")
fun registerLocalAudioTimerListener(
    timerManager: TimerManager,
    timerListener: TimerManager.TimerListener,
    scope: DisposableEffectScope
): DisposableEffectResult {
    // The listener is added at once, and the result handed back to the effect carries the same
    // manager and listener.
    timerManager.addListener(timerListener)
    return TimerListenerDisposable(timerManager, timerListener)
}

/** The countdown's end on the local audio screen: the device files stop, then the service when nothing else plays. */
class LocalAudioTimerListener(
    private val localAudioPlayer: LocalAudioPlayer,
    private val audioManager: AudioManager,
    private val context: Context
) : TimerManager.TimerListener {
    /**
     * Ticks and cancellations change nothing here; only the end of the countdown acts.
     */
    override fun onTimerTick(timeLeftMillis: Long) = Unit
    override fun onTimerCancelled() = Unit
    override fun onTimerFinished() {
        // Local files are stopped first. The shared music service stops only if AudioManager then
        // reports none of its own sounds still playing, so other sounds keep it running.
        localAudioPlayer.stopAllAudio()
        if (!audioManager.hasAnyPlayingSounds()) audioManager.stopMusicService(context)
    }
}

/** A local file's volume slider (ContextualEffectLambda kind 1): the player and both percent states follow. */
fun setLocalAudioItemVolume(
    localAudioPlayer: LocalAudioPlayer,
    audio: LocalAudioFile,
    volumePercent: MutableIntState,
    shownPercent: MutableIntState,
    value: Float
) {
    // Example: a slider value of 0.456 goes to the player as it is and is stored as 45 percent,
    // because toInt truncates; both percent states end up equal.
    localAudioPlayer.setVolume(audio.id, value)
    volumePercent.intValue = (value * 100).toInt()
    shownPercent.intValue = volumePercent.intValue
}

/** The menu's favourite item (MultiArgActionLambda kind 2): toggles the chosen file, then closes the menu. */
fun favoriteFromMenu(
    selectedAudioForMenu: MutableState<LocalAudioFile?>,
    context: Context,
    favoriteLocalAudios: MutableState<Set<String>>,
    showContextMenu: MutableState<Boolean>
) {
    // The menu composes only while a file is selected, which is what lets the !! pass here; a call
    // with no selection throws.
    val audio = selectedAudioForMenu.value!!
    toggleFavorite(context, favoriteLocalAudios, audio)
    showContextMenu.value = false
}

/** The menu's rename item (MultiArgActionLambda kind 3): the field starts from the current title. */
fun renameFromMenu(
    showContextMenu: MutableState<Boolean>,
    selectedAudioForMenu: MutableState<LocalAudioFile?>,
    renameText: MutableState<String>,
    showRenameDialog: MutableState<Boolean>
) {
    // The selection is left in place because the rename card shows only while a file is selected;
    // the field starts from the current title.
    showContextMenu.value = false
    val audio = selectedAudioForMenu.value!!
    renameText.value = audio.title
    showRenameDialog.value = true
}

/** The menu's delete item (MainScreenAction kind 0): closes the menu and asks for confirmation. */
fun deleteFromMenu(showContextMenu: MutableState<Boolean>, showDeleteDialog: MutableState<Boolean>) {
    // The selection is left as it is, and the delete dialog reads it as the file to delete.
    showContextMenu.value = false
    showDeleteDialog.value = true
}

/** A text field's change: the search query (StateCallback kind 1) or the new name (kind 2). */
fun onTextChange(state: MutableState<String>, text: String) {
    state.value = text
}

/** The answer to the permission request: a grant starts the scan. */
fun onPermissionResult(
    scope: CoroutineScope,
    hasPermission: MutableState<Boolean?>,
    isLoading: MutableState<Boolean>,
    context: Context,
    audioFiles: MutableState<List<LocalAudioFile>>,
    granted: Boolean
) {
    // A denial stores false, which switches the hint to the denied text while the grant button
    // remains. On a grant, isLoading serves as both the indicator and the refresh flag, so the
    // spinner shows for this first scan.
    hasPermission.value = granted
    if (granted) scanLocalAudio(scope, context, isLoading, isLoading, audioFiles)
}

/** Scans the media library into audioFiles; indicator shows while it runs. */
internal fun scanLocalAudio(
    scope: CoroutineScope,
    context: Context,
    indicator: MutableState<Boolean>,
    isRefreshing: MutableState<Boolean>,
    audioFiles: MutableState<List<LocalAudioFile>>
) {
    // Set before the launch so the indicator shows on the next frame, without waiting for the
    // coroutine to be dispatched.
    indicator.value = true
    scope.launch(Dispatchers.Main) {
        // The library read runs on an IO thread; control returns to the main thread for the finish
        // step, which receives both flags.
        withContext(Dispatchers.IO) { loadLocalAudioFiles(context, audioFiles) }
        finishScanAudioFiles(indicator, isRefreshing)
    }
}

/** The delete dialog's confirm: stops the file, deletes it from the device and from the list. */
fun deleteAudio(
    localAudioPlayer: LocalAudioPlayer,
    audioManager: AudioManager,
    context: Context,
    showDeleteDialog: MutableState<Boolean>,
    scope: CoroutineScope,
    mediaService: LocalAudioMediaService,
    selectedAudioForMenu: MutableState<LocalAudioFile?>,
    audioFiles: MutableState<List<LocalAudioFile>>,
    favoriteLocalAudios: MutableState<Set<String>>
) {
    // The dialog closes at once whatever follows; with no selected file nothing else happens.
    showDeleteDialog.value = false
    val audio = selectedAudioForMenu.value ?: return
    scope.launch(Dispatchers.Main) {
        // A failed delete ends here: playback, the list, the favourites and the selection stay as
        // they were, and no toast shows.
        if (!mediaService.deleteAudioFile(audio)) return@launch
        localAudioPlayer.stopAudioFile(audio.id)
        // The service stops only when neither the local player nor AudioManager has anything still
        // active, so deleting one file does not silence other sounds.
        if (!localAudioPlayer.hasActiveAudio() && !audioManager.hasAnyPlayingSounds()) audioManager.stopMusicService(context)
        // The list is filtered in memory by id rather than rescanned; assigning a new list is what
        // triggers recomposition.
        audioFiles.value = audioFiles.value.filter { it.id != audio.id }
        // Favourites are keyed by content URI, so a deleted favourite's entry is removed and the
        // stored set rewritten; a file that was not a favourite leaves preferences untouched.
        if (audio.fileUri in favoriteLocalAudios.value) {
            favoriteLocalAudios.value = favoriteLocalAudios.value - audio.fileUri
            PreferencesManager.saveLocalAudioFavorites(context, favoriteLocalAudios.value)
        }
        // Cleared last, after the list and the favourites are updated, so no dialog keeps pointing
        // at the deleted file.
        selectedAudioForMenu.value = null
        Toast.makeText(context, context.getString(R.string.delete_success), Toast.LENGTH_SHORT).show()
    }
}

/** A local file's list key. */
fun localAudioKey(audio: LocalAudioFile): Any = audio.id

/** Adds the file to, or removes it from, the local favourites (by its content URI) and stores them. */
fun toggleFavorite(context: Context, favoriteLocalAudios: MutableState<Set<String>>, audio: LocalAudioFile) {
    // Example: if the set holds this file's URI, the URI is removed and the toast reads
    // unfavourited; otherwise the URI is added. A new set is assigned each time, which is what
    // lets Compose see the change, and the whole set is then written to preferences.
    val isFavorite = audio.fileUri in favoriteLocalAudios.value
    favoriteLocalAudios.value = if (isFavorite) favoriteLocalAudios.value - audio.fileUri else favoriteLocalAudios.value + audio.fileUri
    PreferencesManager.saveLocalAudioFavorites(context, favoriteLocalAudios.value)
    Toast.makeText(context, context.getString(if (isFavorite) R.string.unfavorited_success else R.string.favorited_success), Toast.LENGTH_SHORT).show()
}

/** One row of the local audio list: tap plays or stops; long press opens the menu. */
@Composable
fun LocalAudioItem(
    audio: LocalAudioFile,
    isPlaying: Boolean,
    onToggle: () -> Unit,
    onShowVolumeDialog: () -> Unit,
    onShowContextMenu: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // The whole card takes input: a tap runs onToggle, and a long press opens the menu.
    Card(modifier = modifier.fillMaxWidth().combinedClickable(onClick = onToggle, onLongClick = onShowContextMenu)) {
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(
                if (isPlaying) Icons.Filled.Stop else Icons.Filled.PlayArrow,
                contentDescription = context.getString(if (isPlaying) R.string.stop else R.string.play),
                tint = MaterialTheme.colorScheme.primary
            )
            Spacer(Modifier.width(12.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(audio.title, style = MaterialTheme.typography.titleSmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
                // The artist line appears only when the file has a known artist.
                if (audio.artist != null) {
                    Text(audio.artist, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 1)
                }
            }
            // The visualizer and the volume button exist only while the file plays, so from this
            // row the volume dialog opens only for a playing file.
            if (isPlaying) {
                AudioVisualizer(isPlaying = true, modifier = Modifier.size(24.dp, 16.dp))
                IconButton(onClick = onShowVolumeDialog) { ComposableSingletonsLocalAudioScreenKt.volumeIcon() }
            }
        }
    }
}

@Composable
fun SearchPlaceholder(context: Context) {
    Text(context.getString(R.string.search_audio))
}

/**
 * A filled star with the cancel label for a favourite; otherwise an outlined star with the
 * favourite label.
 */
@Composable
fun favoriteMenuItem(isFavorite: Boolean, context: Context) =
    MenuItemRow(if (isFavorite) Icons.Filled.Star else Icons.Outlined.StarOutline, context.getString(if (isFavorite) R.string.cancel_favorite else R.string.favorite))

@Composable
fun renameMenuItem(context: Context) = MenuItemRow(Icons.Filled.Edit, context.getString(R.string.rename))

@Composable
fun deleteMenuItem(context: Context) = MenuItemRow(Icons.Filled.Delete, context.getString(R.string.delete))

@Composable
private fun MenuItemRow(icon: ImageVector, label: String) {
    // The icon has no content description, because the label text beside it already names the
    // action.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
        Text(label, style = MaterialTheme.typography.bodyLarge)
    }
}
