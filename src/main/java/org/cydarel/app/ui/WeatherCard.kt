/*
 * Shows the current weather at the device's location in a card and plays the sounds matched to it.
 * WeatherCard keeps its state in remembered MutableStates and hands them to loadWeather, which
 * reads the location, fetches the weather and sets the data, the loading flag and a message
 * resource. playWeatherSounds takes the play flags, sound ids, cache manager and resource manager:
 * it pauses what it started, or plays built-in sounds at once and online ones once cached. A
 * weather type picked by hand replaces only the fetched data's weather code and is cleared by any
 * refresh. WeatherCardContent and WeatherCardSecondContent only render what they are given.
 */
package org.cydarel.app.ui

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.cydarel.app.R
import org.cydarel.app.audio.AudioCacheManager
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.audio.AudioResourceManager
import org.cydarel.app.ui.starsky.ManualWeatherSelectorDialog
import org.cydarel.app.ui.starsky.WeatherDialog
import org.cydarel.app.ui.starsky.WeatherEditDialog
import org.cydarel.app.utils.Logger
import org.cydarel.app.weather.WeatherCodeMapper
import org.cydarel.app.weather.WeatherData
import org.cydarel.app.weather.WeatherService
import org.cydarel.app.weather.WeatherSoundMapper
import org.cydarel.app.weather.WeatherType
import java.util.Locale

/** The WMO code a manually picked weather type shows as. */
private val MANUAL_WEATHER_CODES = mapOf(
    WeatherType.CLEAR to 0,
    WeatherType.CLOUDY to 3,
    WeatherType.FOG to 45,
    WeatherType.DRIZZLE to 53,
    WeatherType.RAIN to 63,
    WeatherType.HEAVY_RAIN to 65,
    WeatherType.SNOW to 73,
    WeatherType.THUNDERSTORM to 95
)

/**
 * The weather where the device is and the sounds chosen for it. Without the location permission it
 * shows a hint and a button that asks for it. The sounds play from here; a tap on the weather opens
 * its dialog; the user can pick the weather by hand (until the next refresh) and edit which sounds
 * go with which weather.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun WeatherCard(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The AudioManager singleton is fetched once and kept across recompositions.
    val audioManager = remember { AudioManager.getInstance() }
    // All card state uses plain remember, not rememberSaveable. When the card leaves the
    // composition or the activity is recreated, it starts over with no data, no manual pick and
    // nothing playing.
    val weatherData = remember { mutableStateOf<WeatherData?>(null) }
    val isLoading = remember { mutableStateOf(false) }
    val messageRes = remember { mutableStateOf<Int?>(null) }
    val manualType = remember { mutableStateOf<WeatherType?>(null) }
    // WeatherEditDialog writes savedMapping. Here it is read only as a key of soundIds, so an
    // edited mapping makes the sound list load again.
    val savedMapping = remember { mutableStateOf<WeatherSoundMapper.SoundMapping?>(null) }
    val showWeatherDialog = remember { mutableStateOf(false) }
    val showEditDialog = remember { mutableStateOf(false) }
    val showManualDialog = remember { mutableStateOf(false) }
    // These three flags and soundIds are passed to the play button's action, which decides whether
    // a tap plays or stops.
    val isPlaying = remember { mutableStateOf(false) }
    val isPreparing = remember { mutableStateOf(false) }
    val playingIds = remember { mutableStateOf(emptyList<String>()) }

    // The manual pick is cleared first so that refreshed data shows its fetched weather. The load
    // runs in the card's scope and is cancelled if the card leaves.
    val refresh: () -> Unit = {
        manualType.value = null
        scope.launch { loadWeather(context, weatherData, isLoading, messageRes) }
    }
    // Any one granted permission is enough, so one of several location permissions still triggers
    // a refresh. With none granted, the permission hint shows again.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
        if (granted.values.any { it }) refresh() else messageRes.value = R.string.weather_location_required
    }
    // The Unit key makes this load run once when the card first appears. After that, only refresh
    // reloads.
    LaunchedEffect(Unit) { loadWeather(context, weatherData, isLoading, messageRes) }

    // A manual pick replaces the weather code only, and temperature, humidity and wind stay as
    // fetched. For example, a fetched code of 0 with RAIN picked shows code 63.
    val shown = weatherData.value?.let { data ->
        manualType.value?.let { data.copy(weatherCode = MANUAL_WEATHER_CODES.getValue(it)) } ?: data
    }
    // Keyed on the shown weather type and the saved mapping, so a new manual pick or an edited
    // mapping looks up the sounds again. With no weather yet, the list is empty.
    val soundIds = remember(shown?.weatherType, savedMapping.value) {
        shown?.let { WeatherSoundMapper.getMapping(context, it.weatherType).soundIds } ?: emptyList()
    }

    Card(modifier = modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.Top) {
                Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The spinner is shown above any existing data, not instead of it, so the
                    // previous weather stays visible during a refresh.
                    if (isLoading.value) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                            Text(stringResource(R.string.weather_loading), modifier = Modifier.padding(start = 8.dp))
                        }
                    }
                    if (shown != null) {
                        // Only the weather block opens the weather dialog on tap; the sound list
                        // below it does not respond to taps.
                        WeatherCardContent(shown, soundIds, context, Modifier.clickable { showWeatherDialog.value = true })
                        WeatherCardSecondContent(shown, soundIds, context)
                    }
                    // A message can show alongside data. A failed refresh keeps the old weather
                    // and adds refresh_failed under it.
                    messageRes.value?.let { res ->
                        Text(stringResource(res), color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
                        // The grant button shows only for the missing-permission message, not for
                        // location or refresh failures.
                        if (res == R.string.weather_location_required) {
                            TextButton(onClick = { permissionLauncher.launch(WeatherService.LOCATION_PERMISSIONS) }) {
                                Text(stringResource(R.string.grant_permission))
                            }
                        }
                    }
                }
                // Disabled while loading, so this button cannot start a second load on top of a
                // running one.
                IconButton(onClick = refresh, enabled = !isLoading.value) {
                    Icon(Icons.Default.Refresh, contentDescription = stringResource(R.string.weather_refresh))
                }
            }
            if (shown != null) {
                FlowRow {
                    // Disabled while sounds are being prepared, so a second tap cannot start
                    // another round of downloads. The label follows isPlaying.
                    TextButton(
                        onClick = LocalAudioScreenAction(
                            audioManager, scope, isPlaying, isPreparing, playingIds, soundIds, context,
                            AudioCacheManager.getInstance(context), AudioResourceManager.getInstance(context)
                        ) as () -> Unit,
                        enabled = !isPreparing.value
                    ) { Text(stringResource(if (isPlaying.value) R.string.stop else R.string.play_recommended)) }
                    TextButton(onClick = { showManualDialog.value = true }) { Text(stringResource(R.string.weather_manual_select)) }
                    TextButton(onClick = { showEditDialog.value = true }) { Text(stringResource(R.string.weather_sound_mapping)) }
                }
            }
        }
    }

    // The dialogs sit outside the Card, and the weather and edit dialogs need weather to show.
    // Refresh from the weather dialog closes the dialog first, then reloads.
    if (showWeatherDialog.value && shown != null) {
        WeatherDialog(context, shown.weatherCode, onRefresh = { showWeatherDialog.value = false; refresh() }, onDismiss = { showWeatherDialog.value = false })
    }
    if (showEditDialog.value && shown != null) {
        // The edit dialog gets savedMapping to write into, which changes the key of soundIds
        // above.
        WeatherEditDialog(context, shown.weatherCode, savedMapping, onDismiss = { showEditDialog.value = false })
    }
    if (showManualDialog.value) {
        // A pick only sets manualType, which lasts until the next refresh clears it.
        ManualWeatherSelectorDialog(onDismiss = { showManualDialog.value = false }, onWeatherSelected = { manualType.value = it })
    }
}

/** The weather: its description, temperature, feeling, humidity and wind. */
@Composable
fun WeatherCardContent(weatherData: WeatherData, sounds: List<String>, context: Context, modifier: Modifier = Modifier) {
    Column(modifier = modifier.fillMaxWidth()) {
        Text(
            "${context.getString(R.string.weather_current)} ${WeatherCodeMapper.toDescription(weatherData.weatherCode, context)}",
            style = MaterialTheme.typography.titleMedium
        )
        Row(verticalAlignment = Alignment.Bottom) {
            // %.0f rounds to whole degrees, and Locale.getDefault picks the number format. For
            // example, 21.6 shows as 22°C.
            Text(String.format(Locale.getDefault(), "%.0f°C", weatherData.temperature), style = MaterialTheme.typography.headlineMedium)
            Column(modifier = Modifier.padding(start = 12.dp)) {
                Text(
                    context.getString(R.string.feels_like, String.format(Locale.getDefault(), "%.0f°C", weatherData.apparentTemperature)),
                    style = MaterialTheme.typography.bodySmall
                )
                Row {
                    Text(context.getString(R.string.humidity, "${weatherData.humidity}%"), style = MaterialTheme.typography.bodySmall)
                    // The fixed 120 dp width keeps the wind text from taking the rest of the row;
                    // longer text wraps inside it.
                    Text(
                        context.getString(R.string.wind_speed, String.format(Locale.getDefault(), "%.0f km/h", weatherData.windSpeed)),
                        modifier = Modifier.padding(start = 8.dp).width(120.dp),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
    }
}

/** The sounds chosen for the weather, by name. */
@Composable
fun WeatherCardSecondContent(weatherData: WeatherData, sounds: List<String>, context: Context, modifier: Modifier = Modifier) {
    Column(modifier = modifier.fillMaxWidth()) {
        Text(context.getString(R.string.weather_smart_recommend), style = MaterialTheme.typography.labelMedium)
        // Each id maps to a string resource through WeatherSoundMapper, and the names are joined
        // by a middle dot, so two ids read "first · second". An empty list gives empty text.
        Text(
            sounds.joinToString(" · ") { context.getString(WeatherSoundMapper.getSoundNameResId(it)) },
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.primary
        )
    }
}

/**
 * Reads the location and the weather there into weatherData; messageRes gets the hint or error to
 * show, or null.
 */
suspend fun loadWeather(
    context: Context,
    weatherData: MutableState<WeatherData?>,
    isLoading: MutableState<Boolean>,
    messageRes: MutableState<Int?>
) {
    // Without permission it returns before touching isLoading or weatherData, so old data stays
    // and only the hint is set.
    if (!WeatherService.hasLocationPermission(context)) {
        messageRes.value = R.string.weather_location_required
        return
    }
    // isLoading is set only after the permission check. The finally block resets it after success,
    // failure or an exception.
    isLoading.value = true
    try {
        val location = WeatherService.getLastKnownLocation(context)
        // A null location leaves any earlier weather in place and shows the location error.
        if (location == null) {
            messageRes.value = R.string.weather_location_failed
        } else {
            weatherData.value = WeatherService.fetchWeather(context, location.latitude, location.longitude)
            // The message is cleared only on success, so an earlier error goes away once data
            // arrives.
            messageRes.value = null
        }
    } catch (e: Exception) {
        // Any exception from the location read or the fetch is logged and turned into
        // refresh_failed, and earlier data stays shown.
        Logger.w("WeatherCard", "weather not loaded: ${e.message}")
        messageRes.value = R.string.refresh_failed
    } finally {
        isLoading.value = false
    }
}

/**
 * Stops the weather's sounds when they play (isPlaying); else plays soundIds: built-in sounds at
 * once, online sounds of the catalogue after their download. Ids neither built in nor in the
 * catalogue are skipped.
 */
fun playWeatherSounds(
    audioManager: AudioManager,
    scope: CoroutineScope,
    isPlaying: MutableState<Boolean>,
    isPreparing: MutableState<Boolean>,
    playingIds: MutableState<List<String>>,
    soundIds: List<String>,
    context: Context,
    cacheManager: AudioCacheManager,
    resourceManager: AudioResourceManager
) {
    // The stop branch runs at once, without a coroutine. Every id started last time is paused,
    // then the list and the flag are cleared.
    if (isPlaying.value) {
        playingIds.value.forEach { id ->
            val builtIn = WeatherSoundMapper.getBuiltInSoundName(id)?.let { AudioManager.Sound.fromName(it) }
            if (builtIn != null) audioManager.pauseSound(builtIn) else audioManager.pauseRemoteSound(id)
        }
        playingIds.value = emptyList()
        isPlaying.value = false
        return
    }
    // Set before launching, so the button is disabled immediately. It is reset only at the end of
    // the coroutine.
    isPreparing.value = true
    scope.launch {
        val started = mutableListOf<String>()
        // The online catalogue is refreshed at most once per play, at the first id missing from
        // it. Ids still missing after that are skipped without another refresh.
        var catalogueRefreshed = false
        for (id in soundIds) {
            val builtIn = WeatherSoundMapper.getBuiltInSoundName(id)?.let { AudioManager.Sound.fromName(it) }
            if (builtIn != null) {
                // Built-in sounds start right away and need no catalogue lookup or download.
                audioManager.playSound(context, builtIn)
                started += id
                continue
            }
            if (resourceManager.getSoundMetadata(id) == null && !catalogueRefreshed) {
                catalogueRefreshed = true
                resourceManager.refreshRemoteManifest()
            }
            // An id that is still absent from the catalogue after the refresh is skipped.
            val metadata = resourceManager.getSoundMetadata(id) ?: continue
            val url = metadata.remoteUrl
            // The download runs only when no cached file exists and a URL is known. Collecting
            // with an empty body waits until the download flow completes and discards its progress
            // values.
            if (cacheManager.getCachedFile(id) == null && url != null) cacheManager.downloadAudioWithProgress(url, id).collect { }
            // If the resource manager gives no URI for the sound, that sound is skipped.
            val uri = resourceManager.getSoundUri(metadata) ?: continue
            // A failure to play is logged and that id is left out of started, so the remaining ids
            // still play.
            runCatching { audioManager.playRemoteSound(context, metadata, uri) }
                .onSuccess { started += id }
                .onFailure { Logger.w("WeatherCard", "$id not played: ${it.message}") }
        }
        // Only ids that actually started are recorded, so the stop branch later pauses exactly
        // those. If three ids are all unknown, the list is empty, isPlaying stays false and the
        // button still offers play.
        playingIds.value = started
        isPlaying.value = started.isNotEmpty()
        isPreparing.value = false
    }
}
