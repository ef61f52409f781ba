package org.cydarel.app.ui

import androidx.compose.runtime.Composable
import org.cydarel.app.audio.AudioManager

/** Placeholder until the floating player's own issue joins it: draws nothing. */
@Composable
fun FloatingPlayButtonNew(
    audioManager: AudioManager,
    selectedItem: Int,
    shouldCollapseFloatingButton: Boolean,
    activePreset: Int,
    forceCollapseFloatingButton: Boolean,
    onAddSounds: (List<AudioManager.Sound>, List<String>) -> Unit = { _, _ -> },
    onCollapsedChange: (Boolean) -> Unit = {},
) {
}
