/*
 * Renders the body of a weather-editing dialog. It shows a header with the current weather code's
 * description, a horizontally scrolling row of filter chips for picking a weather type, and a
 * scrolling list of sound checkboxes grouped by category. Both choices live in MutableState
 * holders that the caller passes in, so every click writes straight into the caller's state and
 * triggers recomposition. The two top-level functions make the same kinds of write: setting the
 * weather type, and adding or removing a sound id.
 */
package org.cydarel.app.ui.starsky

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.cydarel.app.R
import org.cydarel.app.weather.WeatherCodeMapper
import org.cydarel.app.weather.WeatherSoundMapper
import org.cydarel.app.weather.WeatherType

/**
 * Content composable for weather edit dialog.
 */
internal class WeatherEditDialogContent(
    private val weatherCode: Int,
    private val ctx: Context,
    private val detailedWeatherTypes: List<DetailedWeatherType>,
    private val selectedWeatherType: MutableState<WeatherType>,
    private val availableSoundsMap: Map<String, List<String>>,
    private val selectedSoundIdsList: MutableState<List<String>>
) {

    /**
     * Main composable for the dialog content
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // The outer column is capped at 400dp, so a long sound list scrolls inside the inner
        // column instead of growing the dialog.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 400.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "${ctx.getString(R.string.weather_current)} ${WeatherCodeMapper.toDescription(weatherCode, ctx)}",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.primary
            )

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = ctx.getString(R.string.weather_select_type),
                style = MaterialTheme.typography.labelMedium
            )
            Spacer(modifier = Modifier.height(8.dp))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState()),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // A chip shows as selected when its type equals the shared state. Its click
                // handler is a DetailedWeatherAction built from code 0, that same state and this
                // entry.
                detailedWeatherTypes.forEach { weather ->
                    FilterChip(
                        selected = selectedWeatherType.value == weather.type,
                        onClick = DetailedWeatherAction(0, selectedWeatherType, weather) as () -> Unit,
                        label = {
                            Text(
                                text = ctx.getString(R.string.weather_type_format)
                                    .format(
                                        weather.icon,
                                        ctx.getString(weather.labelResId)
                                    )
                            )
                        }
                    )
                }
            }

            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = ctx.getString(R.string.weather_select_sound),
                style = MaterialTheme.typography.labelMedium
            )
            Spacer(modifier = Modifier.height(8.dp))

            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Category keys are shown verbatim as headings, not looked up as resources. The
                // map's iteration order sets the order of the sections.
                availableSoundsMap.forEach { (categoryKey, sounds) ->
                    Text(
                        text = categoryKey,
                        style = MaterialTheme.typography.labelLarge,
                        color = MaterialTheme.colorScheme.primary,
                        modifier = Modifier.padding(vertical = 8.dp)
                    )
                    sounds.forEach { soundId ->
                        val isSelected = selectedSoundIdsList.value.contains(soundId)
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(onClick = {
                                    if (isSelected) {
                                        selectedSoundIdsList.value =
                                            selectedSoundIdsList.value - soundId
                                    } else {
                                        selectedSoundIdsList.value =
                                            selectedSoundIdsList.value + soundId
                                    }
                                })
                                .padding(vertical = 4.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Checkbox(
                                checked = isSelected,
                                onCheckedChange = ExpandableCallback(1, selectedSoundIdsList, soundId) as (Boolean) -> Unit
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            Text(
                                text = ctx.getString(WeatherSoundMapper.getSoundNameResId(soundId))
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
    }
}

/**
 * Toggle a sound selection
 */
fun toggleSoundSelection(
    soundId: String,
    selectedSoundIdsList: MutableState<List<String>>,
    checked: Boolean
) {
    // Adding does not check for an existing entry. Two calls with true leave the id in the list
    // twice, and one call with false then removes only one copy.
    if (checked) {
        selectedSoundIdsList.value = selectedSoundIdsList.value + soundId
    } else {
        selectedSoundIdsList.value = selectedSoundIdsList.value - soundId
    }
}

/**
 * Select a weather type
 */
fun selectWeatherType(
    weather: DetailedWeatherType,
    selectedWeatherType: MutableState<WeatherType>
) {
    // Only the type is stored, not the whole entry. Chips compare by type, so any entries that
    // share a type all show as selected.
    selectedWeatherType.value = weather.type
}
