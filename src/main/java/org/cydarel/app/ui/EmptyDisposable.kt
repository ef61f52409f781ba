/*
 * Provides a Compose effect cleanup that does nothing when disposed.
 */
package org.cydarel.app.ui

import androidx.compose.runtime.DisposableEffectResult

class EmptyDisposable : DisposableEffectResult {
    override fun dispose() {}
}
