/*
 * Wraps one captured value and a numeric id as a single two-argument function. Each call casts the
 * captured value and both arguments to the types the chosen handler needs, forwards them, and
 * returns that handler's result.
 */
package org.cydarel.app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.Ref
import org.cydarel.app.audio.AudioManager

// Shared two-argument callback that forwards to one of several screen handlers, chosen by lambdaId.
@Suppress("UNCHECKED_CAST")
class DispatchLambda(val captured: Any?, val lambdaId: Int) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        // Ids 0, 1 and 2 all forward to setSoundPinned with the same casts. Every other id,
        // negatives included, goes to accumulateDrag. A first or second argument of the wrong type
        // throws ClassCastException, but the captured MutableState is checked only as
        // MutableState, not by its element type.
        return when (lambdaId) {
            0 -> SoundsScreenBodyLambda.setSoundPinned(captured as MutableState<Set<AudioManager.Sound>>, first as AudioManager.Sound, second as Boolean)
            1 -> SoundsScreenBodyLambda.setSoundPinned(captured as MutableState<Set<AudioManager.Sound>>, first as AudioManager.Sound, second as Boolean)
            2 -> SoundsScreenBodyLambda.setSoundPinned(captured as MutableState<Set<AudioManager.Sound>>, first as AudioManager.Sound, second as Boolean)
            else -> accumulateDrag(captured as Ref.FloatRef, first as PointerInputChange, second as Float)
        }
    }
}
