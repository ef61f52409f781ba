/*
 * Clears both the loading and refreshing flags together, without changing any audio list.
 */
package org.cydarel.app.ui

import androidx.compose.runtime.MutableState

internal fun finishScanAudioFiles(isLoading: MutableState<Boolean>, isRefreshing: MutableState<Boolean>) { isLoading.value = false; isRefreshing.value = false }
