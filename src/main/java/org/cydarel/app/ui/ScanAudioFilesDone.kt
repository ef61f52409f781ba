/*
 * Publishes the scanned files into the shared list state, then clears both the loading and
 * refreshing flags.
 */
package org.cydarel.app.ui

import androidx.compose.runtime.MutableState

internal fun scanAudioFilesDone(audioFiles: List<LocalAudioFile>, localAudioList: MutableState<List<LocalAudioFile>>, isLoading: MutableState<Boolean>, isRefreshing: MutableState<Boolean>) { localAudioList.value = audioFiles; isLoading.value = false; isRefreshing.value = false }
