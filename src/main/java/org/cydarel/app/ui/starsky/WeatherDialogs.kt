package org.cydarel.app.ui.starsky

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.cydarel.app.R
import org.cydarel.app.weather.WeatherCodeMapper
import org.cydarel.app.weather.WeatherSoundMapper
import org.cydarel.app.weather.WeatherType

/** The weather types the user can pick, with their names and signs. */
internal val detailedWeatherTypes = listOf(
    DetailedWeatherType(WeatherType.CLEAR, R.string.weather_sunny_clear, "☀️"),
    DetailedWeatherType(WeatherType.CLOUDY, R.string.weather_cloudy, "☁️"),
    DetailedWeatherType(WeatherType.FOG, R.string.weather_foggy, "🌫️"),
    DetailedWeatherType(WeatherType.DRIZZLE, R.string.weather_drizzle, "🌦️"),
    DetailedWeatherType(WeatherType.RAIN, R.string.weather_rain, "🌧️"),
    DetailedWeatherType(WeatherType.HEAVY_RAIN, R.string.weather_rain_heavy, "⛈️"),
    DetailedWeatherType(WeatherType.SNOW, R.string.weather_snow, "❄️"),
    DetailedWeatherType(WeatherType.THUNDERSTORM, R.string.weather_thunderstorm, "🌩️")
)

/**
 * The weather of weatherCode and the sounds chosen for it, with a refresh button.
 */
@Composable
fun WeatherDialog(context: Context, weatherCode: Int, onRefresh: () -> Unit, onDismiss: () -> Unit) {
    val mapping = WeatherSoundMapper.getMapping(context, WeatherCodeMapper.toWeatherType(weatherCode))
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("${context.getString(R.string.weather_current)} ${WeatherCodeMapper.toDescription(weatherCode, context)}") },
        text = {
            Column {
                Text(stringResource(R.string.weather_sound_mapping), style = MaterialTheme.typography.labelMedium)
                mapping.soundIds.forEach { Text(context.getString(WeatherSoundMapper.getSoundNameResId(it))) }
            }
        },
        confirmButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.close)) }
        },
        dismissButton = {
            TextButton(onClick = onRefresh) {
                ComposableSingletonsWeatherDialogsKt.refreshIcon(this)
                Text(stringResource(R.string.weather_refresh))
            }
        }
    )
}

/**
 * Edits which sounds go with which weather, starting at the weather of weatherCode. OK saves the
 * choice and puts it in savedMapping.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun WeatherEditDialog(
    context: Context,
    weatherCode: Int,
    savedMapping: MutableState<WeatherSoundMapper.SoundMapping?>,
    onDismiss: () -> Unit
) {
    val selectedWeatherType = remember { mutableStateOf(WeatherCodeMapper.toWeatherType(weatherCode)) }
    val selectedSoundIds = remember { mutableStateOf(WeatherSoundMapper.getMapping(context, selectedWeatherType.value).soundIds) }
    val availableSounds = remember { WeatherSoundMapper.getAvailableSounds(context) }
    // Each weather type picked shows its saved sounds.
    LaunchedEffect(selectedWeatherType.value) {
        DialogCallback(selectedSoundIds, 0).invoke(WeatherSoundMapper.getMapping(context, selectedWeatherType.value))
    }
    val content = remember {
        WeatherEditDialogContent(weatherCode, context, detailedWeatherTypes, selectedWeatherType, availableSounds, selectedSoundIds)
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.weather_edit_title)) },
        text = { content() },
        confirmButton = {
            TextButton(onClick = WeatherEditAction(context, onDismiss, selectedWeatherType, selectedSoundIds, savedMapping) as () -> Unit) {
                OkButtonText(context)(this)
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { CancelButtonText(context)(this) }
        }
    )
}

/** A list of the weather types; picking one passes it to onWeatherSelected and closes the list. */
@Suppress("UNCHECKED_CAST")
@Composable
fun ManualWeatherSelectorDialog(onDismiss: () -> Unit, onWeatherSelected: (WeatherType) -> Unit) {
    val context = androidx.compose.ui.platform.LocalContext.current
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.weather_manual_select)) },
        text = {
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                detailedWeatherTypes.forEachIndexed { index, weather ->
                    Text(
                        text = context.getString(R.string.weather_type_format, weather.icon, context.getString(weather.labelResId)),
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(onClick = WeatherSelectorAction({ type: WeatherType -> onWeatherSelected(type); onDismiss() }, index) as () -> Unit)
                            .padding(vertical = 12.dp),
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            }
        },
        confirmButton = ComposableSingletonsWeatherDialogsKt.emptyContent,
        dismissButton = {
            TextButton(onClick = onDismiss) { CancelButtonText(context)(this) }
        }
    )
}

/** Saves the sounds chosen for the chosen weather into the mapper and savedMapping, then closes. */
fun onConfirm(
    context: Context,
    onDismiss: () -> Unit,
    selectedWeatherType: MutableState<WeatherType>,
    selectedSoundIds: MutableState<List<String>>,
    savedMapping: MutableState<WeatherSoundMapper.SoundMapping?>
) {
    val mapping = WeatherSoundMapper.SoundMapping(selectedWeatherType.value, selectedSoundIds.value)
    WeatherSoundMapper.saveMapping(context, mapping)
    savedMapping.value = mapping
    onDismiss()
}

/** Shows the sounds of a weather type's mapping as the chosen ones. */
fun onMappingSelected(selectedSoundIds: MutableState<List<String>>, mapping: WeatherSoundMapper.SoundMapping) {
    selectedSoundIds.value = mapping.soundIds
}

/** Passes the weather type at index of the list to onWeatherSelected. */
fun selectWeather(index: Int, onWeatherSelected: (WeatherType) -> Unit) {
    onWeatherSelected(detailedWeatherTypes[index].type)
}
