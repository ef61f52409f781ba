/*
 * Wires a card's pointer input. detectCardTaps gives detectTapGestures a long-press handler and a
 * tap handler. The two helpers forward a tap either to showTitleMenuOnTap, which sets the shared
 * menu flag, or to the card's click callback.
 */
package org.cydarel.app.ui.starsky

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

internal suspend fun PointerInputScope.detectCardTaps(
    scope: CoroutineScope,
    showTitleMenu: MutableState<Boolean>,
    onCardClick: () -> Unit
) {
    // detectTapGestures keeps listening and suspends until the pointer input is cancelled.
    detectTapGestures(
        onLongPress = ExpandableCallback(0, showTitleMenu, scope) as (Offset) -> Unit,
        onTap = DialogCallback(onCardClick, 2) as (Offset) -> Unit
    )
}

@Suppress("UnusedParameter")
@JvmName("onTapShowTitleMenu")
internal fun onTapShowTitleMenu(
    scope: CoroutineScope,
    showTitleMenu: MutableState<Boolean>,
    offset: Offset?
) {
    scope.showTitleMenuOnTap(showTitleMenu)
}

@Suppress("UnusedParameter")
@JvmName("onTapCardClick")
internal fun onTapCardClick(onCardClick: () -> Unit, offset: Offset?) {
    onCardClick()
}
