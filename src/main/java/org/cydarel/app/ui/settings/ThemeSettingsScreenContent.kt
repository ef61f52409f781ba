/*
 * Returns the page body as a composable lambda. Calling this function only captures the values,
 * and Scaffold later runs the lambda with its inner padding. The column fills the page and marks
 * the top system-bar and cutout insets as used, so inset-aware children do not add them again. The
 * Scaffold padding and the 16/12dp margins come after verticalScroll, so they scroll with the
 * rows. A row with a Switch reaches its callback two ways: the switch sends its new checked value
 * directly, and a tap on the row goes through the remembered action.
 */
package org.cydarel.app.ui.settings

import android.content.Context
import android.os.Build
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Contrast
import androidx.compose.material.icons.filled.DarkMode
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.cydarel.app.R
import org.cydarel.app.theme.DarkModeOption

/**
 * 主题设置页面的内容区域
 */
@Suppress("UNCHECKED_CAST")
internal fun ThemeSettingsScreenContent(
    scrollState: ScrollState,
    useDynamicColor: Boolean,
    onDynamicColorChange: (Boolean) -> Unit,
    darkMode: DarkModeOption,
    onDarkModeChange: (DarkModeOption) -> Unit,
    useBlackBackground: Boolean,
    onBlackBackgroundChange: (Boolean) -> Unit,
    showRecentPlayDialog: Boolean,
    onShowRecentPlayDialogChange: (Boolean) -> Unit,
    context: Context
): @Composable (PaddingValues) -> Unit = { paddingValues ->
    Column(
        modifier = Modifier
            .fillMaxSize()
            .consumeWindowInsets(WindowInsets.systemBars.union(WindowInsets.displayCutout).only(WindowInsetsSides.Top))
            .verticalScroll(scrollState)
            .padding(paddingValues)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Each onClick is remembered with the current value as a key. This rebuilds the lambda
        // when the value flips; without that key, a tap would toggle from a stale value and keep
        // sending the same result.
        val items = buildList {
            // 第一个卡片：主题基础设置
            // 动态配色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Dynamic color is only offered on Android 12 (API 31) and later. On older devices
                // this item is left out and the card shows three rows. The version never changes
                // while the app runs, so the `remember` inside this branch is always either called
                // or skipped, the same way every time.
                add(
                    SettingsCategoryItem(
                        icon = Icons.Filled.Palette,
                        title = { Text(context.getString(R.string.theme_dynamic_color)) },
                        subtitle = { Text(context.getString(R.string.theme_dynamic_color_desc)) },
                        control = { Switch(checked = useDynamicColor, onCheckedChange = onDynamicColorChange) },
                        onClick = remember(onDynamicColorChange, useDynamicColor) {
                            // Kind 1 goes with the dynamic-colour value and callback. The
                            // black-background row uses 0 and the recent-play row uses 2. Each
                            // row's kind must stay paired with its own state and callback.
                            ThemeSettingsAction(1, useDynamicColor, onDynamicColorChange) as () -> Unit
                        }
                    )
                )
            }

            // 深色模式
            add(
                SettingsCategoryItem(
                    icon = Icons.Filled.DarkMode,
                    title = { Text(context.getString(R.string.setting_dark_mode)) },
                    subtitle = { 
                        Text(
                            when (darkMode) {
                                // This is exhaustive over DarkModeOption like cycleDarkMode, so
                                // both need updating together.
                                DarkModeOption.LIGHT -> context.getString(R.string.theme_mode_light)
                                // Labels are read from the passed context on each recomposition,
                                // so the subtitle follows darkMode as soon as the caller passes a
                                // new value.
                                DarkModeOption.DARK -> context.getString(R.string.theme_mode_dark)
                                // The label names the stored option only. It does not show whether
                                // AUTO currently resolves to light or dark.
                                DarkModeOption.AUTO -> context.getString(R.string.theme_mode_auto)
                            }
                        ) 
                    },
                    onClick = remember(darkMode, onDarkModeChange) {
                        // Cycles LIGHT to DARK to AUTO (cycleDarkMode).
                        ThemeOptionAction(darkMode, onDarkModeChange) as () -> Unit
                    }
                )
            )

            // 纯黑背景
            add(
                SettingsCategoryItem(
                    icon = Icons.Filled.Contrast,
                    title = { Text(context.getString(R.string.theme_black_background)) },
                    subtitle = { Text(context.getString(R.string.theme_black_background_desc)) },
                    control = { Switch(checked = useBlackBackground, onCheckedChange = onBlackBackgroundChange) },
                    onClick = remember(onBlackBackgroundChange, useBlackBackground) {
                        // Kind 0 with the black-background value. Because the action is keyed on
                        // that value, after the switch flips it the next row tap starts from the
                        // new value.
                        ThemeSettingsAction(0, useBlackBackground, onBlackBackgroundChange) as () -> Unit
                    }
                )
            )

            // 播放瞬间弹窗开关
            add(
                SettingsCategoryItem(
                    icon = Icons.Filled.History,
                    title = { Text(context.getString(R.string.recent_play_auto_show_title)) },
                    subtitle = { Text(context.getString(R.string.recent_play_auto_show_desc)) },
                    control = { Switch(checked = showRecentPlayDialog, onCheckedChange = onShowRecentPlayDialogChange) },
                    onClick = remember(onShowRecentPlayDialogChange, showRecentPlayDialog) {
                        // Kind 2 with the recent-play value. The action is rebuilt whenever the
                        // caller passes a new showRecentPlayDialog or a new callback.
                        ThemeSettingsAction(2, showRecentPlayDialog, onShowRecentPlayDialogChange) as () -> Unit
                    }
                )
            )
        }

        // The rows keep the order they were added in.
        SettingsCategory(items = items)
        // With the column's 20dp spacing, this leaves 36dp below the card, before the 12dp bottom
        // padding.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
