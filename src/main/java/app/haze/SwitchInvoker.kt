/*
 * Dispatches on kind to run one of many zero-argument actions against payload. Every branch except
 * kind 6 casts payload to the type it expects, and a payload of another class throws at that cast.
 * Kind 0 refreshes a HazeEffect and then copies the HazeStyle from the composition local into it,
 * marking the effect dirty only when the style changed. The other branches filter, wrap or forward
 * the payload, or read through it.
 */
package app.haze

import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.ui.node.currentValueOf
import androidx.lifecycle.K_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.S_2
import androidx.lifecycle.W_2
import app.color.functions.NavTransitionDispatcher
import kotlinx.serialization.descriptors.SerialDescriptor
import org.cydarel.app.audio.AudioManager
import org.cydarel.app.audio.AudioResourceManager
import v1.M_2
import v1.N_2

class SwitchInvoker(
    val payload: Any?,
    val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? =
        when (kind) {
            7 -> c0.p_2(payload as String)

            6 -> payload

            5 -> (payload as State<List<c0.d_2>>).value.filter {
                it.c.b == "composable"
            }

            0 -> {
                val node = payload as HazeEffect
                node.refresh()
                val newState = node.currentValueOf(HazeCompositionLocals.LocalHazeState) as HazeStyle
                // Comparing before assigning means reading an equal style again, such as DEFAULT
                // twice, leaves isDirty unchanged.
                if (node.compositionLocalStyle != newState) {
                    node.compositionLocalStyle = newState
                    node.isDirty = true
                }
                // Unit is returned explicitly so that this branch yields a value for the when.
                Unit
            }

            // Each call returns a new iterator over the same array.
            1 -> (payload as Array<*>).iterator()

            4 -> androidx.core.app.f_2.q(payload as Context)

            3 -> {
                val bundle = payload as c0.d_2
                val impl = bundle.i
                // The two checks run in order, so an entry that fails both reports the first
                // message.
                if (!impl.i) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
                }
                if (impl.j.c == Lifecycle.State.DESTROYED) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
                }
                val handle = impl.m.value as S_2
                (A1.n_2.c(impl.a, handle, 4).a(f0.b_2::class) as f0.b_2).a
            }

            2 -> {
                val inner = payload as W_2
                K_2.f(inner)
            }

            11 -> {
                val parent = payload as t1.f_2
                N_2.d(parent, parent.j)
            }

            10 -> AudioResourceManager.provideValue(payload as AudioResourceManager)
            9 -> AudioManager.provideValue(payload as AudioManager)
            8 -> {
                val bundle = payload as j0.h_2
                // The observer is built from bundle and added to bundle's own lifecycle.
                bundle.lifecycle.addObserver(j0.c_2(bundle))
                Unit
            }
            else -> {
                // Any kind not listed above, including negative values, reaches this branch and
                // requires an M_2 payload.
                val intent = payload as M_2
                androidx.core.app.f_2.l(
                    "kotlin.Unit",
                    t1.h_2.i,
                    emptyArray<SerialDescriptor>(),
                    NavTransitionDispatcher(intent, 13),
                )
            }
        }
}
