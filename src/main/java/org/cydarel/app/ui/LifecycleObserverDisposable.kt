/*
 * Detaches a lifecycle observer when its Compose effect is disposed.
 */
package org.cydarel.app.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

// 辅助类
class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleObserver
) : DisposableEffectResult {
    override fun dispose() {
        // Without this removal, the observer stays registered and keeps getting lifecycle events
        // after the effect leaves composition.
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
