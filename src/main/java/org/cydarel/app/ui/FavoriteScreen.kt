/*
 * Builds the favourites screen from several shared stores. Built-in sounds come from
 * favoriteSounds, online sounds from the resource manager filtered by saved remote favourite ids,
 * and device files from a MediaStore scan filtered by saved favourite content URIs. FavoriteScreen
 * gathers this state, loads device files off the main thread and passes everything to
 * FavoriteScreenContent. LocalAudioFileCard draws one file with its own menu and volume dialog and
 * reports closes upward. ToggleFavoriteCoordinator turns a MediaStore id into the URI key, then
 * updates and saves the shared set.
 */
package org.cydarel.app.ui

import android.content.ContentUris
import android.content.Context
import android.os.Build
import android.provider.MediaStore
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.cydarel.app.R
import org.cydarel.app.audio.AudioCacheManager
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.audio.AudioResourceManager
import org.cydarel.app.audio.LocalAudioPlayer
import org.cydarel.app.permissions.AudioPermissionManager
import org.cydarel.app.preferences.PreferencesManager

/**
 * The favourites: built-in sounds (favoriteSounds), online sounds (stored by id) and local audio
 * files (stored by content URI) in one grid, or the empty state when there are none.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FavoriteScreen(
    modifier: Modifier = Modifier,
    hideAnimation: Boolean,
    pageIndex: Int,
    pinnedSounds: MutableState<Set<AudioManager.Sound>>,
    favoriteSounds: MutableState<Set<AudioManager.Sound>>,
    onBack: () -> Unit,
    onTogglePinned: (AudioManager.Sound, Boolean) -> Unit,
    onToggleFavorite: (AudioManager.Sound, Boolean) -> Unit,
    onCollapseFloatingButton: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The instances are obtained once and reused across recompositions.
    val audioManager = remember { AudioManager.getInstance() }
    val cacheManager = remember { AudioCacheManager.getInstance(context) }
    val resourceManager = remember { AudioResourceManager.getInstance(context) }
    val localAudioPlayer = remember { LocalAudioPlayer.getInstance(context) }
    // Observed as Compose state, so the cards recompose when the player's playing set changes.
    val playingAudioIds = localAudioPlayer.playingAudioIds.collectAsState()
    // A snapshot of each built-in sound's playing flag, taken at first composition; nothing in
    // this function refreshes it later.
    val playingStates = remember {
        mutableStateMapOf<AudioManager.Sound, Boolean>().apply { AudioManager.Sound.builtIn.forEach { put(it, audioManager.isPlayingSound(it)) } }
    }
    val downloadingSounds = remember { mutableStateOf(emptyMap<String, Float>()) }
    val playingRemoteSounds = remember { mutableStateOf(audioManager.getRemotePlayingSounds()) }
    val remotePinned = remember { mutableStateOf(PreferencesManager.getRemotePinned(context)) }
    val remoteFavorites = remember { mutableStateOf(PreferencesManager.getRemoteFavorites(context)) }
    // Loaded once from preferences. ToggleFavoriteCoordinator replaces this set on each favourite
    // change, which recomposes the filter below.
    val favoriteLocalAudioUris = remember { mutableStateOf(PreferencesManager.getLocalAudioFavorites(context)) }
    val localAudioFiles = remember { mutableStateOf(emptyList<LocalAudioFile>()) }
    val scrollState = rememberLazyGridState()
    // Read only once, so a column count changed in settings applies only when the screen is
    // composed anew.
    val columnsCount = remember { PreferencesManager.getSoundCardsColumnsCount(context) }

    // Keyed on Unit, so the scan runs once each time the screen enters composition, on the IO
    // dispatcher. Without audio permission the list stays empty and no device-file favourites
    // appear.
    LaunchedEffect(Unit) {
        if (AudioPermissionManager().hasAudioPermission(context)) {
            withContext(Dispatchers.IO) { loadLocalAudioFiles(context, localAudioFiles) }
        }
    }
    // Keyed on the set itself, so it saves whenever a different set is assigned, and also once at
    // first composition with the set just loaded.
    LaunchedEffect(favoriteLocalAudioUris.value) { PreferencesManager.saveLocalAudioFavorites(context, favoriteLocalAudioUris.value) }
    // Fires when scrolling starts, because the key turns true; it does nothing when scrolling
    // stops.
    LaunchedEffect(scrollState.isScrollInProgress) { if (scrollState.isScrollInProgress) onCollapseFloatingButton() }

    // Keeps builtIn's order, not the order in which favourites were added. A sound without a
    // display name resource falls back to its name.
    val favoriteItems = AudioManager.Sound.builtIn.filter { it in favoriteSounds.value }
        .map { SoundItem(sound = it, name = it.displayNameRes?.let(context::getString) ?: it.name, defaultVolume = audioManager.getVolume(it), isAvailable = true) }
    val favoriteRemoteSounds = resourceManager.getRemoteSounds().filter { it.id in remoteFavorites.value }
    // Matched by content URI string, so a file stays a favourite only while its MediaStore id, and
    // thus its URI, stays the same.
    val favoriteLocalAudioFiles = localAudioFiles.value.filter { it.fileUri in favoriteLocalAudioUris.value }
    // Only the first locale is used. For zh-TW or zh-HK, isTraditionalChinese is true. For zh-CN
    // both flags are false. For any other language, such as fr, isEnglish is true.
    val language = context.resources.configuration.locales[0]

    Scaffold(
        modifier = modifier,
        containerColor = Color.Transparent,
        topBar = {
            TopAppBar(
                title = { FavoriteTitle(context)() },
                navigationIcon = { FavoriteBackButton(onBack, context)() },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
            )
        }
    ) { innerValues ->
        FavoriteScreenContent(
            innerValues = innerValues,
            favoriteItems = favoriteItems,
            favoriteRemoteSounds = favoriteRemoteSounds,
            favoriteLocalAudioFiles = favoriteLocalAudioFiles,
            columnsCount = columnsCount,
            scrollState = scrollState,
            pinnedSounds = pinnedSounds,
            favoriteSounds = favoriteSounds,
            audioManager = audioManager,
            context = context,
            onPinnedChange = onTogglePinned,
            onFavoriteChange = onToggleFavorite,
            cacheManager = cacheManager,
            isTraditionalChinese = language.language == "zh" && (language.country == "TW" || language.country == "HK"),
            isEnglish = language.language != "zh",
            scope = scope,
            resourceManager = resourceManager,
            playingAudioIds = playingAudioIds,
            localAudioPlayer = localAudioPlayer,
            playingStates = playingStates,
            downloadingSounds = downloadingSounds,
            playingRemoteSounds = playingRemoteSounds,
            remotePinned = remotePinned,
            remoteFavorites = remoteFavorites,
            favoriteLocalAudioUris = favoriteLocalAudioUris
        )
    }
}

/**
 * A local audio file's card: a tap plays or stops it, a long press opens its menu (favourite), the
 * volume button (while it plays) opens its volume dialog.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LocalAudioFileCard(
    audioFile: LocalAudioFile,
    isPlaying: Boolean,
    isLandscape: Boolean,
    columnsCount: Int,
    onPlay: () -> Unit,
    onCloseMenu: () -> Unit,
    onCloseDialog: () -> Unit,
    onFavoriteChanged: (Boolean) -> Unit,
    isFavorite: Boolean = true
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The card keeps its own menu and dialog flags; the caller learns only of closes, through
    // onCloseMenu and onCloseDialog.
    val showMenu = remember { mutableStateOf(false) }
    val showVolumeDialog = remember { mutableStateOf(false) }
    // Re-created when isPlaying changes: 1 while the file plays, 0.8 otherwise.
    val alpha = remember(isPlaying) { mutableStateOf(if (isPlaying) 1f else 0.8f) }
    // Fires whenever the flag becomes false, including once at first composition because the flag
    // starts false. The dialog effect below behaves the same way.
    LaunchedEffect(showMenu.value) { if (!showMenu.value) onCloseMenu() }
    LaunchedEffect(showVolumeDialog.value) { if (!showVolumeDialog.value) onCloseDialog() }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(if (isLandscape) 1.6f else 1f)
            .combinedClickable(onClick = onPlay, onLongClick = { scope.launch { LocalAudioFileCardLongPress(CardNoArgAction(4) as () -> Unit, showMenu) } }),
        colors = CardDefaults.cardColors(
            containerColor = if (isPlaying) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceVariant
        )
    ) {
        Column {
            // The content object is built with the dialog flag wrapped in ShowVolumeDialogOn, plus
            // the menu flag. It is then drawn with this Column as its scope.
            LocalAudioFileColumnContent(
                isPlaying, ShowVolumeDialogOn(showVolumeDialog), audioFile, columnsCount, alpha, showMenu, onFavoriteChanged, isFavorite, context
            ).invoke(this)
        }
    }
    if (showVolumeDialog.value) {
        val player = remember { LocalAudioPlayer.getInstance(context) }
        // Read when the dialog block enters composition, so each opening shows the player's
        // current volume for the file.
        val volume = remember { mutableStateOf(player.getVolume(audioFile.id)) }
        // An outside tap and the confirm button both go through ShowVolumeDialogOff; there is no
        // dismiss button.
        AlertDialog(
            onDismissRequest = ShowVolumeDialogOff(showVolumeDialog),
            title = { Text(context.getString(R.string.adjust_volume_for, audioFile.title)) },
            text = { FavoriteScreenVolumeContent(context, volume, player, audioFile)() },
            confirmButton = { TextButton(onClick = ShowVolumeDialogOff(showVolumeDialog)) { LocalAudioOkLabel(context)(this) } }
        )
    }
}

@Composable
fun ColumnScope.favoriteMenuContent(onFavoriteChange: (Boolean) -> Unit, isFavorite: Boolean, context: Context, showMenu: MutableState<Boolean>) =
    LocalAudioFileCardMenuContent(onFavoriteChange, isFavorite, context, showMenu)(this)

@Composable
fun volumeButtonContent(context: Context) = LocalAudioFileCardVolumeIcon(context)()

/** Sets the slider's value and the file's volume together. */
fun MutableState<Float>.volumeChangeHandler(localAudioPlayer: LocalAudioPlayer, audio: LocalAudioFile): (Float) -> Unit = { v ->
    value = v
    localAudioPlayer.setVolume(audio.id, v)
}

/** Plays a local file, or stops it when it plays, keeping the music service in step. */
class PlayAudioUseCase(
    private val localAudioPlayer: LocalAudioPlayer,
    private val context: Context,
    private val audioManager: AudioManager
) {
    /**
     * A new ToggleAudioAction is built and invoked on each call; the use case keeps no state
     * between calls.
     */
    fun execute(audioFile: LocalAudioFile) = ToggleAudioAction(localAudioPlayer, context, audioFile, audioManager)()
}

/** Local favourites are stored by content URI; the file's URI is made from its MediaStore id. */
object ToggleFavoriteCoordinator {
    fun updateFavoriteStatus(
        context: Context,
        audioId: Long,
        isFavorite: Boolean,
        isLocalAudio: Boolean,
        localAudioFavoriteIds: MutableState<Set<String>>
    ) {
        // Only local audio is handled; for any other call nothing changes and nothing is saved.
        if (!isLocalAudio) return
        // From API 29 the collection is the external volume's URI from getContentUri; earlier
        // releases use the EXTERNAL_CONTENT_URI constant.
        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        }
        val key = ContentUris.withAppendedId(collection, audioId).toString()
        // Set plus and minus, so adding an existing key or removing a missing one leaves the
        // contents unchanged. A new set object is assigned each time.
        localAudioFavoriteIds.value = if (isFavorite) localAudioFavoriteIds.value + key else localAudioFavoriteIds.value - key
        // Saved at once here, as well as by the screen's effect keyed on this set.
        PreferencesManager.saveLocalAudioFavorites(context, localAudioFavoriteIds.value)
    }
}
