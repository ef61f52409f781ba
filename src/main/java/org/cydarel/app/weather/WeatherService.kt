/*
 * Two separate steps that a caller chains. getLastKnownLocation takes coordinates from the
 * providers' cached fixes without asking for a new one. fetchWeather then sends those coordinates,
 * with the current time, to the content server and decodes the answer into WeatherData.
 */
package org.cydarel.app.weather

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import kotlinx.serialization.json.Json
import org.cydarel.app.utils.NetworkClient
import java.util.Locale

/**
 * The current weather where the device is: its last known location, then the content server's
 * weather answer for those coordinates.
 */
object WeatherService {
    /** The permissions that let the app read the location; either one is enough. */
    val LOCATION_PERMISSIONS = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * ignoreUnknownKeys lets the answer carry fields that WeatherData does not declare.
     */
    private val json = Json { ignoreUnknownKeys = true }

    fun hasLocationPermission(context: Context): Boolean = LOCATION_PERMISSIONS.any {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    /** The newest location any provider knows, or null when none knows one or the permission is missing. */
    @SuppressLint("MissingPermission")
    fun getLastKnownLocation(context: Context): Location? {
        if (!hasLocationPermission(context)) return null
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Every provider is asked, enabled or not. A provider that throws is dropped by
        // runCatching, and the fix with the largest time wins, so no fix at all gives null.
        return locationManager.allProviders
            .mapNotNull { provider -> runCatching { locationManager.getLastKnownLocation(provider) }.getOrNull() }
            .maxByOrNull { it.time }
    }

    /** The current weather at these coordinates; throws when the server cannot answer. */
    suspend fun fetchWeather(context: Context, latitude: Double, longitude: Double): WeatherData {
        // Locale.US keeps a dot as the decimal separator on every device, and %.4f rounds, so
        // 48.85661 becomes 48.8566. The time is in whole seconds, so 12345 ms gives 12.
        val query = String.format(
            Locale.US, "weather?latitude=%.4f&longitude=%.4f&time=%d",
            latitude, longitude, System.currentTimeMillis() / 1000
        )
        return json.decodeFromString<WeatherData>(NetworkClient.getString(NetworkClient.serverUrl(context, query)))
    }
}
