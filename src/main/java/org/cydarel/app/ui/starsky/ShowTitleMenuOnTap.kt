/*
 * Sets the title menu flag to true inside a coroutine launched on the receiver scope.
 */
package org.cydarel.app.ui.starsky

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.showTitleMenuOnTap(showTitleMenu: MutableState<Boolean>) {
    launch {
        showTitleMenu.value = true
    }
}
