package org.cydarel.app

import A0.k
import I.e_2
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.K_2
import e.i_2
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
            e_2(this).v()
        } else {
            k(this, 3).v()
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

        val layoutParams: ViewGroup.LayoutParams = i_2.a
        // If the content root already holds a ComposeView, its content is replaced instead of
        // adding a second view.
        val view: View? = this.window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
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
            if (K_2.d(  decorView) == null) {
                decorView.setTag(Y.a_2.view_tree_lifecycle_owner, this)
            }
            if (K_2.e(  decorView) == null) {
                decorView.setTag(Z.e_2.view_tree_view_model_store_owner, this)
            }
            if (androidx.core.app.a_2.f0(  decorView) == null) {
                decorView.setTag(j0.a_2.view_tree_saved_state_registry_owner, this)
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
