/*
 * Checks and requests the runtime permission needed to read audio files. hasAudioPermission and
 * requestAudioPermission both get the right permission for the device from getRequiredPermission.
 * requestAudioPermission reports the outcome through a PermissionCallback: granted, denied or
 * permanently denied.
 */
package org.cydarel.app.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * The permission to read the device's audio files: READ_MEDIA_AUDIO from Android 13,
 * READ_EXTERNAL_STORAGE before.
 */
class AudioPermissionManager {

    fun hasAudioPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, getRequiredPermission()) == PackageManager.PERMISSION_GRANTED

    /**
     * Asks for the permission unless it is held already, and tells callback the answer. The
     * request goes through the activity's result registry, so the activity needs no result hook.
     */
    fun requestAudioPermission(activity: Activity, callback: PermissionCallback) {
        val permission = getRequiredPermission()
        // When the permission is already granted, the callback fires at once and no dialog is
        // shown.
        if (hasAudioPermission(activity)) {
            callback.onPermissionGranted()
            return
        }
        // Only a ComponentActivity has a result registry, so any other Activity is reported as
        // denied without asking.
        val registry = (activity as? ComponentActivity)?.activityResultRegistry ?: return callback.onPermissionDenied()
        var launcher: ActivityResultLauncher<String>? = null
        // The launcher is registered for each request and unregisters itself on its first result;
        // the var lets the result callback reach the launcher it belongs to.
        launcher = registry.register(REQUEST_KEY, ActivityResultContracts.RequestPermission()) { granted ->
            launcher?.unregister()
            when {
                granted -> callback.onPermissionGranted()
                // After a denial, a true rationale flag means the system would still show the
                // request again, so this is a plain denial. False after a denial is treated as
                // permanent.
                ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) -> callback.onPermissionDenied()
                else -> callback.onPermissionPermanentlyDenied()
            }
        }
        launcher.launch(permission)
    }

    companion object {
        private const val REQUEST_KEY = "audio_permission"

        fun getRequiredPermission(): String =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_AUDIO
            else Manifest.permission.READ_EXTERNAL_STORAGE
    }
}
