/*
 * Lists every ClockFont as a tappable card showing its name, its description and a sample "88"
 * drawn in that font, and highlights the card equal to currentFont. Taps go through a
 * FlipClockDialogAction built from onSelect and that card's font; the companion selectFont simply
 * passes a font to onSelect. The list keeps no state of its own: the highlight moves only when the
 * caller recomposes it with a new currentFont.
 */
package org.cydarel.app.ui.flipclock

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * 字体选项列表
 *
 * 每个选项包含：
 * - 字体名称
 * - 字体描述
 * - 字体样式预览（显示 "88"）
 */
class FontSelectorOptions(
    private val currentFont: ClockFont,
    private val onSelect: (ClockFont) -> Unit,
    private val context: Context
) {
    /**
     * The suppression covers the cast of each FlipClockDialogAction to the () -> Unit click
     * handler.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Iterates the enum constants in declaration order; because currentFont is a non-null
            // ClockFont and enum equality is identity, exactly one card is marked selected.
            ClockFont.entries.forEach { font ->
                val isSelected = font == currentFont

                // A selected card gets a primaryContainer fill plus a 2 dp primary border, while
                // an unselected card gets a surfaceVariant fill and no border, so selection shows
                // through both color and outline.
                androidx.compose.material3.Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = FlipClockDialogAction(onSelect, font, 1) as () -> Unit),
                    shape = RoundedCornerShape(12.dp),
                    color = if (isSelected)
                        MaterialTheme.colorScheme.primaryContainer
                    else
                        MaterialTheme.colorScheme.surfaceVariant,
                    border = if (isSelected)
                        BorderStroke(
                            width = 2.dp,
                            color = MaterialTheme.colorScheme.primary
                        )
                    else null
                ) {
                    // SpaceBetween pushes the name and description column to the left edge and the
                    // "88" preview to the right edge, inside the 16 dp padding.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                    ) {
                        // 字体信息
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = androidx.compose.ui.Alignment.Start
                        ) {
                            Text(
                                text = font.displayName,
                                style = MaterialTheme.typography.bodyLarge.copy(
                                    color = if (isSelected)
                                        MaterialTheme.colorScheme.onPrimaryContainer
                                    else
                                        MaterialTheme.colorScheme.onSurface,
                                    fontWeight = FontWeight.Bold
                                )
                            )

                            // The description is looked up per font from its resource ID, and it
                            // is dimmed to 70% alpha on a selected card and 60% on an unselected
                            // one.
                            Text(
                                text = context.getString(font.descriptionResId),
                                style = MaterialTheme.typography.bodySmall.copy(
                                    color = if (isSelected)
                                        MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.7f)
                                    else
                                        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
                                )
                            )
                        }

                        // 字体样式预览
                        Text(
                            text = "88",
                            style = MaterialTheme.typography.headlineLarge.copy(
                                color = if (isSelected)
                                    MaterialTheme.colorScheme.onPrimaryContainer
                                else
                                    MaterialTheme.colorScheme.onSurface,
                                fontWeight = FontWeight.Bold,
                                fontFamily = font.fontFamily
                            )
                        )
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun selectFont(
            onSelect: (ClockFont) -> Unit,
            font: ClockFont
        ) {
            // Forwards the font to the callback unchanged; nothing here updates currentFont
            // itself.
            onSelect(font)
        }
    }
}
