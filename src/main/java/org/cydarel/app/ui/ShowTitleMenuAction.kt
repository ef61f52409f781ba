/*
 * Opens the card's title menu by setting the shared showTitleMenu state to true.
 */
package org.cydarel.app.ui

import androidx.compose.runtime.MutableState

// 显示标题菜单
internal suspend fun showTitleMenuAction(showTitleMenu: MutableState<Boolean>) {
    showTitleMenu.value = true
}
