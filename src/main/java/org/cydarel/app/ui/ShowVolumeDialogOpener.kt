/*
 * Opens the volume dialog by setting the shared flag to true; nothing here resets it.
 */
package org.cydarel.app.ui

import androidx.compose.runtime.MutableState

/**
 * 处理 FavoriteScreen 的音量对话框打开
 */
internal class ShowVolumeDialogOpener(
    private val showVolumeDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showVolumeDialog.value = true
    }
}
