package org.cydarel.app

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import org.cydarel.app.i18n.LanguageManager

/**
 * One callback for three targets: kind picks the update, and target and argument must have the
 * types that kind expects or the cast throws.
 */
class ComposeValueChangeAdapter(
    private val target: Any,
    private val kind: Int
) : (Any?) -> Unit {

        override fun invoke(p1: Any?): Unit = when (kind) {
        0 -> org.cydarel.app.`MainActivityKt$CYDARELApp$3$1$1`.selectLanguage(target as MutableState<*>, p1 as LanguageManager.Language)

        1 -> org.cydarel.app.MainActivityKt.updateBooleanState(target as MutableState<*>, p1 as Boolean)

        else -> org.cydarel.app.MainActivityKt.updateBooleanRef(target as Ref.BooleanRef, p1 as Boolean)

    }

}
