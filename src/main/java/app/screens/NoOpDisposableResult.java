/*
 * DisposableEffectResult whose dispose does nothing, for effects that need no cleanup.
 */
package app.screens;

import androidx.compose.runtime.DisposableEffectResult;

public final class NoOpDisposableResult implements DisposableEffectResult {
   @Override
   public final void dispose() {
   }
}
