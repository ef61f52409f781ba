/*
 * Starts the app and holds its root composable. The activity prepares the splash, logging, crash
 * handling, audio services and migrated preferences. It then shows either the crash screen, when
 * the launch intent carries crash info, or CYDARELApp in a Compose view. CYDARELApp copies each
 * saved setting into remembered Compose state, builds the theme from that state and hands the
 * values and change callbacks to MainScreen. The handler functions at the end first update that
 * state and then save it; a language change is saved by an effect that also recreates the
 * activity.
 */
package org.cydarel.app

import app.ui.SplashController
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import android.app.Activity
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.materialkolor.DynamicMaterialTheme
import kotlin.jvm.internal.Ref
import androidx.compose.ui.platform.ComposeView
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.audio.AudioResourceManager
import org.cydarel.app.audio.LocalAudioMediaService
import org.cydarel.app.crash.CrashHandler
import org.cydarel.app.crash.getCrashInfo
import org.cydarel.app.i18n.LanguageManager
import org.cydarel.app.preferences.PreferencesManager
import org.cydarel.app.theme.DarkModeOption
import org.cydarel.app.ui.BackgroundSelection
import org.cydarel.app.ui.MainScreen
import org.cydarel.app.ui.CrashScreen
import org.cydarel.app.ui.settings.applyKeepScreenOn
import org.cydarel.app.utils.Logger

class MainActivity : ComponentActivity() {
    
    /**
     * Runs before onCreate, so every resource lookup uses the saved language; a null base is
     * passed to super unchanged.
     */
    public override fun attachBaseContext(newBase: Context?) {
        val wrappedContext = newBase?.let { LanguageManager.updateAppLanguage(it) }
        super.attachBaseContext(wrappedContext)
    }
    
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Splash screen setup differs between Android 12+ and older versions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Both branches run before super.onCreate, as the splash screen API requires.
            SplashController(this).install()
        } else {
            installSplashScreen()
        }
        super.onCreate(savedInstanceState)
        
        Logger.init()
        
        CrashHandler.init(this)
        
        val localAudioMediaService = LocalAudioMediaService.getInstance(this)
        // This first initialize runs without waiting for the audio permission; CYDARELApp calls
        // initialize again once the permission is granted.
        localAudioMediaService.initialize(this)
        
        // Runs before setContent, so the settings CYDARELApp reads have already been migrated.
        PreferencesManager.migrateFromOldVersion(this)
        
        AudioResourceManager.getInstance(this).initializeDefaultManifest()

        AudioManager.getInstance().init(this)
        
        // The crash screen needs both parts of the pair; if either is null, the normal app is
        // shown.
        val crashInfo = intent.getCrashInfo()
        val errorMessage: String? = crashInfo.first
        val stackTrace: String? = crashInfo.second
        
        val content: @Composable () -> Unit = {
            if (errorMessage != null && stackTrace != null) {
                CrashScreen(errorMessage, stackTrace) {
                    // Drop the crash extras so the recreated activity starts normally
                    this@MainActivity.intent.removeExtra("crash_error_message")
                    this@MainActivity.intent.removeExtra("crash_stack_trace")
                    this@MainActivity.recreate()
                }
            } else {
                CYDARELApp()
            }
        }

        // This branch reuses a ComposeView already at the content root or installs a new one.
        val layoutParams: ViewGroup.LayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val view: View? = this.window.decorView.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)
        val composeView: ComposeView? = view as? ComposeView
        if (composeView != null) {
            // A null parent makes the content a top-level composition rather than a child of
            // another one.
            composeView.setParentCompositionContext(  null)
            composeView.setContent(  content)
        } else {
            val newComposeView: ComposeView = ComposeView(  this)
            newComposeView.setParentCompositionContext(  null)
            newComposeView.setContent(  content)
            val decorView: View = this.window.decorView
            // A ComposeView looks up these owners on its view tree when it attaches; each is set
            // only when missing, so an owner already present is never replaced.
            if (decorView.findViewTreeLifecycleOwner() == null) {
                decorView.setViewTreeLifecycleOwner(this)
            }
            if (decorView.findViewTreeViewModelStoreOwner() == null) {
                decorView.setViewTreeViewModelStoreOwner(this)
            }
            if (decorView.findViewTreeSavedStateRegistryOwner() == null) {
                decorView.setViewTreeSavedStateRegistryOwner(this)
            }
            this.setContentView(  newComposeView, layoutParams)
        }
    }
    
    public override fun onStop() {
        super.onStop()
        try {
            // Saving happens on every stop, not only when the app closes; a failure is caught and
            // logged, so stopping the activity never throws from here.
            AudioManager.getInstance().saveRecentPlayingSounds()
        } catch (e: Exception) {
            Logger.e("MainActivity", "保存最近播放记录失败: ${e.message}")
        }
    }

}

/**
 * The app's root: reads the settings, applies the theme they choose and shows the main screen.
 * Settings changed below come back through the handlers here, which save them and update the state.
 */
@Composable
fun CYDARELApp() {
    val context = LocalContext.current
    // remember reads each preference only when CYDARELApp enters the composition; after that the
    // values change only through the handlers below or after a recreate.
    val darkMode = remember { mutableStateOf(PreferencesManager.getDarkMode(context)) }
    val seedColor = remember { mutableLongStateOf(PreferencesManager.getSeedColor(context)) }
    val useDynamicColor = remember { mutableStateOf(PreferencesManager.getUseDynamicColor(context)) }
    val useBlackBackground = remember { mutableStateOf(PreferencesManager.getUseBlackBackground(context)) }
    val hideAnimation = remember { mutableStateOf(PreferencesManager.getHideAnimation(context)) }
    val backgroundSelection = remember { mutableStateOf(PreferencesManager.getBackgroundSelection(context)) }
    val soundCardsColumnsCount = remember { mutableIntStateOf(PreferencesManager.getSoundCardsColumnsCount(context)) }
    val language = remember { mutableStateOf(LanguageManager.getSavedLanguage(context)) }
    // Starts false on every composition entry and is not checked against the system, so it becomes
    // true only through the launcher result or the onAudioPermissionGranted callback.
    val audioPermissionGranted = remember { mutableStateOf(false) }

    // A language other than the saved one is saved, then the activity is recreated so that
    // attachBaseContext wraps it with the new locale.
    LaunchedEffect(language.value) {
        // On the first run the state equals the saved language, so nothing happens. After the user
        // picks another language it is saved and the activity is recreated. The new composition
        // reads it back as both the state and the saved value, so it does not recreate again.
        if (language.value != LanguageManager.getSavedLanguage(context)) {
            LanguageManager.saveLanguage(context, language.value)
            (context as? Activity)?.recreate()
        }
    }
    // The saved keep-screen-on setting holds from the launch.
    LaunchedEffect(Unit) {
        (context as? Activity)?.let { applyKeepScreenOn(it, PreferencesManager.getKeepScreenOn(context)) }
    }
    // Once the audio permission is given the media library can read the device's files.
    LaunchedEffect(audioPermissionGranted.value) {
        // The effect also runs once with false at launch, which does nothing.
        if (audioPermissionGranted.value) {
            LocalAudioMediaService.getInstance(context).initialize(context)
        }
    }

    // The location result is only logged; no state here depends on it.
    val locationPermissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        Logger.d("CYDARELApp", "location permission granted: $granted")
    }
    // On denial the flag stays false and a short toast is shown instead.
    val audioPermissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            audioPermissionGranted.value = true
        } else {
            Toast.makeText(context, R.string.permission_denied_hint, Toast.LENGTH_SHORT).show()
        }
    }

    // AUTO follows the system setting and is read again on each recomposition.
    val isDark = when (darkMode.value) {
        DarkModeOption.LIGHT -> false
        DarkModeOption.DARK -> true
        DarkModeOption.AUTO -> isSystemInDarkTheme()
    }
    // Dynamic colour (Android 12 and later) seeds the palette from the wallpaper's colours.
    val seed = if (useDynamicColor.value && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // The light dynamic scheme's primary colour is the seed even when isDark is true; the
        // theme builds the dark palette from that seed.
        dynamicLightColorScheme(context).primary
    } else {
        // The saved Long is read as a packed ARGB colour.
        Color(seedColor.longValue)
    }
    // With animate set, colour changes from the handlers fade to the new palette instead of
    // switching at once.
    DynamicMaterialTheme(seedColor = seed, useDarkTheme = isDark, withAmoled = useBlackBackground.value, animate = true) {
        Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
            // onLanguageChange only sets the language state (adapter kind 0); the saving and the
            // recreate happen in the LaunchedEffect above.
            MainScreen(
                darkMode = darkMode.value,
                selectedColor = seedColor.longValue,
                useDynamicColor = useDynamicColor.value,
                useBlackBackground = useBlackBackground.value,
                hideAnimation = hideAnimation.value,
                backgroundSelection = backgroundSelection.value,
                soundCardsColumnsCount = soundCardsColumnsCount.intValue,
                currentLanguage = language.value,
                locationPermissionLauncher = locationPermissionLauncher,
                audioPermissionLauncher = audioPermissionLauncher,
                onAudioPermissionGranted = ZeroArgDispatcher(audioPermissionGranted, 1).asUnit(),
                onDarkModeChange = SettingChangeDispatcher(context, darkMode, 0).asUnit(),
                onColorChange = { color -> onSeedColorChange(context, seedColor, color) },
                onDynamicColorChange = SettingChangeDispatcher(context, useDynamicColor, 1).asUnit(),
                onBlackBackgroundChange = SettingChangeDispatcher(context, useBlackBackground, 2).asUnit(),
                onHideAnimationChange = { hide -> onHideAnimationChange(context, hideAnimation, hide) },
                onBackgroundSelectionChange = { selection -> onBackgroundSelectionChange(context, backgroundSelection, selection) },
                onSoundCardsColumnsCountChange = SettingChangeDispatcher(context, soundCardsColumnsCount, 4).asUnit(),
                onLanguageChange = ComposeValueChangeAdapter(language, 0),
            )
        }
    }
}

// The Java handler classes return their target's Unit as Object; callers here take Unit.
@Suppress("UNCHECKED_CAST")
private fun <T> Function1<*, *>.asUnit(): (T) -> Unit = this as (T) -> Unit

/**
 * The zero-argument form of the cast above, used for onAudioPermissionGranted.
 */
@Suppress("UNCHECKED_CAST")
private fun Function0<*>.asUnit(): () -> Unit = this as () -> Unit

/**
 * Each handler below follows the same order: the state is set first, so the UI recomposes at once,
 * and the value is then saved for the next launch.
 */
fun onDarkModeChange(context: Context, state: MutableState<DarkModeOption>, mode: DarkModeOption) {
    state.value = mode
    PreferencesManager.saveDarkMode(context, mode)
}

fun onDynamicColorChange(context: Context, state: MutableState<Boolean>, enabled: Boolean) {
    state.value = enabled
    PreferencesManager.saveUseDynamicColor(context, enabled)
}

fun onBlackBackgroundChange(context: Context, state: MutableState<Boolean>, enabled: Boolean) {
    state.value = enabled
    PreferencesManager.saveUseBlackBackground(context, enabled)
}

fun onKeepScreenOnChange(context: Context, state: MutableState<Boolean>, enabled: Boolean) {
    state.value = enabled
    PreferencesManager.saveKeepScreenOn(context, enabled)
}

/**
 * The count is stored exactly as given; no range check happens here.
 */
fun onSoundCardsColumnsCountChange(context: Context, state: MutableIntState, count: Int) {
    state.intValue = count
    PreferencesManager.saveSoundCardsColumnsCount(context, count)
}

/**
 * Receives the same packed ARGB Long that the theme later reads through Color(Long).
 */
private fun onSeedColorChange(context: Context, state: MutableLongState, color: Long) {
    state.longValue = color
    PreferencesManager.saveSeedColor(context, color)
}

private fun onHideAnimationChange(context: Context, state: MutableState<Boolean>, hide: Boolean) {
    state.value = hide
    PreferencesManager.saveHideAnimation(context, hide)
}

private fun onBackgroundSelectionChange(context: Context, state: MutableState<BackgroundSelection>, selection: BackgroundSelection) {
    state.value = selection
    PreferencesManager.saveBackgroundSelection(context, selection)
}

/** The chosen language; CYDARELApp saves it and recreates the activity with it. */
fun selectLanguage(state: MutableState<LanguageManager.Language>, language: LanguageManager.Language) {
    state.value = language
}

/**
 * The target of ComposeValueChangeAdapter kind 1; writing a MutableState triggers recomposition.
 */
fun updateBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * The target of any other adapter kind; a BooleanRef is a plain field, so writing it triggers no
 * recomposition.
 */
fun updateBooleanRef(ref: Ref.BooleanRef, value: Boolean) {
    ref.element = value
}

/**
 * Setting true fires CYDARELApp's permission effect, which initializes the media service again.
 */
fun onAudioPermissionGranted(state: MutableState<Boolean>) {
    state.value = true
}

/** The crash screen's restart: drops the crash extras so the recreated activity starts normally. */
fun clearCrashAndRecreate(activity: MainActivity) {
    // These keys are the same ones the restart lambda in onCreate removes, so both restart paths
    // behave alike.
    activity.intent.removeExtra("crash_error_message")
    activity.intent.removeExtra("crash_stack_trace")
    activity.recreate()
}
