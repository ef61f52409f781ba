package org.cydarel.app

import app.ui.SplashController
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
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
import org.cydarel.app.ui.CrashScreen
import org.cydarel.app.utils.Logger

class MainActivity : ComponentActivity() {
    
    /**
     * Wraps the base context with the chosen app language before any resources are loaded; a null
     * base is passed through as null.
     */
    public override fun attachBaseContext(newBase: Context?) {
        val wrappedContext = newBase?.let { LanguageManager.updateAppLanguage(it) }
        super.attachBaseContext(wrappedContext)
    }
    
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Splash screen setup differs between Android 12+ and older versions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            SplashController(this).install()
        } else {
            installSplashScreen()
        }
        super.onCreate(savedInstanceState)
        
        Logger.init()
        
        CrashHandler.init(this)
        
        val localAudioMediaService = LocalAudioMediaService.getInstance(this)
        localAudioMediaService.initialize(this)
        
        PreferencesManager.migrateFromOldVersion(this)
        
        AudioResourceManager.getInstance(this).initializeDefaultManifest()
        
        val intent = intent
        // The crash screen is shown only when both the error message and the stack trace extras
        // are present; otherwise the normal app UI loads.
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

        val layoutParams: ViewGroup.LayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // If the content root already holds a ComposeView, its content is replaced instead of
        // adding a second view.
        val view: View? = this.window.decorView.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)
        val composeView: ComposeView? = view as? ComposeView
        if (composeView != null) {
            composeView.setParentCompositionContext(  null)
            composeView.setContent(  content)
        } else {
            val composeView2: ComposeView = ComposeView(  this)
            composeView2.setParentCompositionContext(  null)
            composeView2.setContent(  content)
            val decorView: View = this.window.decorView
            // Owners are set on the decor view only where none exists, so Compose can find the
            // lifecycle, ViewModel store and saved-state registry without overwriting owners
            // already there.
            if (decorView.findViewTreeLifecycleOwner() == null) {
                decorView.setViewTreeLifecycleOwner(this)
            }
            if (decorView.findViewTreeViewModelStoreOwner() == null) {
                decorView.setViewTreeViewModelStoreOwner(this)
            }
            if (decorView.findViewTreeSavedStateRegistryOwner() == null) {
                decorView.setViewTreeSavedStateRegistryOwner(this)
            }
            this.setContentView(  composeView2, layoutParams)
        }
    }
    
    public override fun onStop() {
        super.onStop()
        // Failures are logged and swallowed, so saving recent sounds never stops the activity from
        // finishing onStop.
        try {
            AudioManager.getInstance().saveRecentPlayingSounds()
        } catch (e: Exception) {
            Logger.e("MainActivity", "保存最近播放记录失败: ${e.message}")
        }
    }

}

/** The app's root: its theme and first screen. */
@Composable
fun CYDARELApp() {
    MaterialTheme {
        Surface(modifier = Modifier.fillMaxSize()) {
            Text(stringResource(R.string.app_name), modifier = Modifier.padding(24.dp), style = MaterialTheme.typography.headlineMedium)
        }
    }
}
