/*
 * Draws one cell of a lazy grid of device audio files. It picks the file at the given index, marks
 * it playing when its id is in the player's shared playing set, and renders LocalAudioFileCard
 * with callbacks. A tap builds a PlayAudioUseCase to start or stop the file. A favourite change
 * goes to ToggleFavoriteCoordinator, which rewrites the shared set of favourite URIs that the
 * screen also reads. The close callbacks clear this cell's own flags, and the volume dialog below
 * reads and writes the file's volume straight through LocalAudioPlayer.
 */
package org.cydarel.app.ui

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.audio.LocalAudioPlayer

/**
 * Draws one grid cell for a local audio file; the grid's index must be valid for items.
 */
class FavoriteLocalAudioItemContent(
    private val items: List<LocalAudioFile>,
    private val columnsCount: Int,
    private val localAudioPlayer: LocalAudioPlayer,
    private val context: Context,
    private val audioManager: AudioManager,
    private val playingAudioIds: State<Set<Long>>,
    private val favoriteLocalAudioUris: MutableState<Set<String>>
) {
    /**
     * Called with invoke syntax once per grid index; every cell shares the constructor values and
     * differs only by index.
     */
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
                    // Throws IndexOutOfBoundsException when index is outside items, so the grid's
                    // item count must match this list's size.
                    val audioFile = items[index]
                    // Both flags are remembered per composed cell, so they reset once the cell
                    // leaves composition.
                    var showMenu by remember { mutableStateOf(false) }
                    // Controls whether the volume dialog below is composed; onCloseDialog and
                    // every dialog button set it back to false.
                    var showVolumeDialog by remember { mutableStateOf(false) }

                    // 检查音频是否正在播放
                    val playingIds by playingAudioIds
                    // Reading the delegated state during composition makes the card recompose
                    // whenever the playing set changes.
                    val isPlaying = playingIds.contains(audioFile.id)

                    // isLandscape is fixed to true, so the card uses its 1.6 aspect ratio in every
                    // orientation, and isFavorite keeps the card's default of true. Every callback
                    // closes over this cell's audioFile, so a cell recomposed for another index
                    // acts on the new file.
                    LocalAudioFileCard(
                        audioFile = audioFile,
                        isPlaying = isPlaying,
                        isLandscape = true,
                        columnsCount = columnsCount,
                        onPlay = {
                            if (context != null) {
                                // A fresh use case is built on every tap.
                                PlayAudioUseCase(localAudioPlayer, context, audioManager).execute(audioFile)
                            }
                        },
                        onCloseMenu = {
                            showMenu = false
                        },
                        onCloseDialog = {
                            showVolumeDialog = false
                        },
                        onFavoriteChanged = { isFavorite ->
                            if (context != null) {
                                // Flagged as local audio and given the shared local favorites
                                // state to update.
                                ToggleFavoriteCoordinator.updateFavoriteStatus(
                                    context = context,
                                    audioId = audioFile.id,
                                    isFavorite = isFavorite,
                                    isLocalAudio = true,
                                    localAudioFavoriteIds = favoriteLocalAudioUris
                                )
                            }
                        }
                    )

                    // 显示音量设置弹窗
                    if (showVolumeDialog) {
                        // The block leaves composition when the dialog closes, so the volume is
                        // reread each time it opens, and again if the id changes while open.
                        var currentVolume by remember(audioFile.id) { mutableStateOf(localAudioPlayer.getVolume(audioFile.id)) }
                        // Outside tap, confirm and cancel all just close; volume changes made with
                        // the slider are already applied and stay.
                        AlertDialog(
                            onDismissRequest = { showVolumeDialog = false },
                            confirmButton = {
                                TextButton(onClick = { showVolumeDialog = false }) {
                                    Text("确定", color = Color(0xFFF9C440))
                                }
                            },
                            dismissButton = {
                                TextButton(onClick = { showVolumeDialog = false }) {
                                    Text("取消", color = Color.White.copy(alpha = 0.8f))
                                }
                            },
                            title = {
                                Text("音量设置 - ${audioFile.fileName}", color = Color.White)
                            },
                            text = {
                                Column(modifier = Modifier.padding(16.dp)) {
                                    // The percent is truncated, not rounded: 0.375 shows 37%.
                                    Text("音量: ${(currentVolume * 100).toInt()}%", color = Color.White)
                                    Spacer(modifier = Modifier.height(8.dp))
                                    // The slider takes the row's free width and the percent label
                                    // sits at its end; both read currentVolume, so they move
                                    // together during a drag.
                                    Row(verticalAlignment = Alignment.CenterVertically) {
                                        // Each drag step sets the player volume at once, kept
                                        // within 0..1 by the range.
                                        Slider(
                                            value = currentVolume,
                                            onValueChange = {
                                                currentVolume = it
                                                localAudioPlayer.setVolume(audioFile.id, it)
                                            },
                                            valueRange = 0f..1f,
                                            modifier = Modifier.weight(1f),
                                            colors = SliderDefaults.colors(
                                                thumbColor = Color.White,
                                                activeTrackColor = Color(0xFFF9C440),
                                                inactiveTrackColor = Color.White.copy(alpha = 0.3f)
                                            )
                                        )
                                        // Shows the same truncated percent as the heading above:
                                        // 0.999 reads 99%, and only 1.0 reads 100%.
                                        Text(
                                            text = "${(currentVolume * 100).toInt()}%",
                                            color = Color.White,
                                            modifier = Modifier.padding(start = 8.dp)
                                        )
                                    }
                                }
                            }
                        )
                    }
                }
}
