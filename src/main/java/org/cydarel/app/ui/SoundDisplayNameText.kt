/*
 * Composable slot lambda that shows a sound's name as plain text. The label is picked by
 * getSoundDisplayName from the two language flags.
 */
package org.cydarel.app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import org.cydarel.app.audio.model.SoundMetadata

internal class SoundDisplayNameText(
    private val sound: SoundMetadata,
    private val isTraditionalChinese: Boolean,
    private val isEnglish: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(getSoundDisplayName(isTraditionalChinese, isEnglish, sound))
    }
}
