/*
 * Handles a long press by first setting the menu state to shown, then calling the supplied
 * long-press callback.
 */
package org.cydarel.app.ui

import androidx.compose.runtime.MutableState

suspend fun LocalAudioFileCardLongPress(onLongPress: () -> Unit, showMenu: MutableState<Boolean>) {
                                                showMenu.value = true
                                                onLongPress()
                                            }
