/*
 * Sets the shared dialog flag to true when invoked; it never sets it back to false.
 */
package org.cydarel.app.ui

import androidx.compose.runtime.MutableState

/**
 * 处理 FavoriteScreen 的音量对话框打开
 */
internal class ShowVolumeDialogAction(
    private val showVolumeDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showVolumeDialog.value = true
    }
}
