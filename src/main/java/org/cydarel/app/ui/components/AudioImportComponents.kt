package org.cydarel.app.ui.components

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.cydarel.app.R
import org.cydarel.app.audio.ImportCallback
import org.cydarel.app.audio.ImportError
import org.cydarel.app.audio.LocalAudioMediaService
import org.cydarel.app.audio.model.SoundMetadata
import org.cydarel.app.permissions.AudioPermissionManager
import org.cydarel.app.permissions.PermissionCallback
import org.cydarel.app.ui.findActivity

/**
 * Imports an audio file the user picks into the device's music folder: asks for the audio
 * permission, opens the system picker, copies the file and reports the new sound to onImportComplete.
 */
@Composable
fun AudioImportButton(onImportComplete: (SoundMetadata) -> Unit, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val permissionManager = remember { AudioPermissionManager() }
    val isImporting = remember { mutableStateOf(false) }
    val importCallback = object : ImportCallback {
        override fun onImportSuccess(soundMetadata: SoundMetadata) {
            isImporting.value = false
            Toast.makeText(context, context.getString(R.string.import_success, soundMetadata.name), Toast.LENGTH_SHORT).show()
            onImportComplete(soundMetadata)
        }

        override fun onImportError(error: ImportError, message: String) {
            isImporting.value = false
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri == null) {
            isImporting.value = false
        } else {
            scope.launch(Dispatchers.Main) { LocalAudioMediaService.getInstance(context).importAudioFile(uri, importCallback) }
        }
    }
    val permissionCallback = object : PermissionCallback {
        override fun onPermissionGranted() = picker.launch("audio/*")

        override fun onPermissionDenied() {
            isImporting.value = false
            Toast.makeText(context, context.getString(R.string.permission_denied_hint), Toast.LENGTH_SHORT).show()
        }

        override fun onPermissionPermanentlyDenied() {
            isImporting.value = false
            Toast.makeText(context, context.getString(R.string.permission_permanently_denied_hint), Toast.LENGTH_SHORT).show()
        }
    }
    FloatingActionButton(
        onClick = LanguageSelectionAction(context.findActivity(), permissionManager, permissionCallback, isImporting, 1) as () -> Unit,
        modifier = modifier
    ) {
        if (isImporting.value) CircularProgressIndicator()
        else Icon(Icons.Filled.Add, contentDescription = context.getString(R.string.import_audio))
    }
}

/** A titled row with the import action and a second action beside it. */
@Composable
fun AudioImportSection(title: String, onImportClick: () -> Unit, onOpenClick: () -> Unit = {}) {
    androidx.compose.foundation.layout.Column {
        androidx.compose.material3.Text(title, style = androidx.compose.material3.MaterialTheme.typography.titleSmall)
        androidx.compose.foundation.layout.Row {
            androidx.compose.material3.TextButton(onClick = onImportClick) { androidx.compose.material3.Text(LocalContext.current.getString(R.string.import_audio)) }
            androidx.compose.material3.TextButton(onClick = onOpenClick) { androidx.compose.material3.Text(LocalContext.current.getString(R.string.local_audio)) }
        }
    }
}

/** The import button's click: one import at a time, after the permission. */
fun ImportAudioButton(
    activity: Activity,
    permissionManager: AudioPermissionManager,
    permissionCallback: PermissionCallback,
    isImporting: MutableState<Boolean>
) {
    if (isImporting.value) return
    isImporting.value = true
    permissionManager.requestAudioPermission(activity, permissionCallback)
}

/** Records whether the audio permission is held (ComponentCallbackDispatcher kind 0). */
fun ImportAudioPermissionCheck(activity: Activity, permissionManager: AudioPermissionManager, hasPermission: MutableState<Boolean>) {
    hasPermission.value = permissionManager.hasAudioPermission(activity)
}

/** Asks for the audio permission; the answer raises one flag: granted, denied or permanently denied (ImportPermissionAction kind 0). */
fun RequestAudioPermission(
    activity: Activity,
    permissionManager: AudioPermissionManager,
    granted: MutableState<Boolean>,
    denied: MutableState<Boolean>,
    permanentlyDenied: MutableState<Boolean>
) = permissionManager.requestAudioPermission(activity, object : PermissionCallback {
    override fun onPermissionGranted() { granted.value = true }
    override fun onPermissionDenied() { denied.value = true }
    override fun onPermissionPermanentlyDenied() { permanentlyDenied.value = true }
})

