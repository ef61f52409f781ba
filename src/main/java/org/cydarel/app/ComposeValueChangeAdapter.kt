/*
 * Routes one value into one of three setters, chosen once by kind: 0 sets a language state, 1 a
 * Boolean state, and any other kind a Boolean Ref, with target cast to match.
 */
package org.cydarel.app

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import org.cydarel.app.i18n.LanguageManager

class ComposeValueChangeAdapter(
    private val target: Any,
    private val kind: Int
) : (Any?) -> Unit {

        @Suppress("UNCHECKED_CAST")
        override fun invoke(p1: Any?): Unit = when (kind) {
        0 -> selectLanguage(target as MutableState<LanguageManager.Language>, p1 as LanguageManager.Language)

        1 -> updateBooleanState(target as MutableState<Boolean>, p1 as Boolean)

        else -> updateBooleanRef(target as Ref.BooleanRef, p1 as Boolean)

    }

}
