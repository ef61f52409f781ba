package org.cydarel.app.ui

/**
 * 볼륨 대화상자 닫기 Action 클래스
 */
internal class CloseVolumeDialogAction(
    private val showVolumeDialog: androidx.compose.runtime.MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Only clears the flag; calling it when already closed is harmless.
        showVolumeDialog.value = false
    }
}
