/*
 * Pairs a captured state object with a kind selector and dispatches on that kind in invoke. Both
 * state and the argument are cast to whatever that case needs. The cases cover several jobs:
 * colour lookups, drawing, self-aware toString rendering, Bundle key checks and restoring saved
 * navigation state from a Bundle. They also pick a SizeTransform, call stored lambdas and format
 * serial descriptor elements. Kind is fixed at construction, and the secondary constructors pick
 * it so callers need not pass magic numbers. Restoring state (kind 7) writes into the controller's
 * fields, replacing the saved back-stack states it had before.
 */
package app.color.functions

import android.content.Context
import android.os.Bundle
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.SizeTransform
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.materialkolor.dynamiccolor.DynamicColor
import com.materialkolor.hct.Hct
import com.materialkolor.palettes.TonalPalette
import com.materialkolor.scheme.DynamicScheme
import kotlin.jvm.internal.Ref
import kotlinx.serialization.descriptors.SerialDescriptor
import org.cydarel.app.ui.breathing.breathingDisposableEffect

class NavTransitionDispatcher(
    @JvmField val state: Any?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Fixes kind 9, so invoke just calls block and ignores its argument.
     */
    constructor(block: () -> Any?) : this(block, 9)

    /**
     * Fixes kind 6 and stores only the navigator as state; navOptions is not kept.
     */
    constructor(navigator: c0.C_2, navOptions: c0.z_2?) : this(navigator, 6)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (this.kind) {
            0 -> return DynamicColor.a(state as TonalPalette, value as DynamicScheme)
            1 -> return DynamicColor.b(state as Hct, value as DynamicScheme)
            2 -> {
                value as DrawScope
                val contentDrawScope = state as ContentDrawScope
                // value is only type-checked; the wrapped content is drawn through the captured
                // scope.
                contentDrawScope.drawContent()
                return Unit
            }
            3 -> {
                val collection = state as AbstractCollection<*>
                // The identity check stops a collection that contains itself from recursing
                // forever while printing.
                return if (value === collection) "(this Collection)" else value.toString()
            }
            4 -> {
                val entry = value as Map.Entry<*, *>
                val map = state as AbstractMap<*, *>
                // Key and value are each checked on their own. For example, an entry whose key is
                // the map and whose value is 3 renders as "(this Map)=3".
                return "${entry.key.let { if (it === map) "(this Map)" else it }}=${entry.value.let { if (it !== map) it else "(this Map)" }}"
            }
            5 -> {
                val key = value as String
                val bundle = (state as Ref.ObjectRef<*>).element
                // True when the key is absent, including when the ref holds no bundle at all. For
                // example, a null element gives true for any key.
                return (bundle == null || !(bundle as Bundle).containsKey(key))
            }
            6 -> {
                val entry = value as c0.d_2
                // Entries without a destination are skipped
                val destination = entry.c ?: return null
                val entryState = entry.i
                entryState.a()
                val navigator = state as c0.C_2
                // A null answer from the navigator makes the whole result null.
                val resolved = navigator.c(destination) ?: return null
                // When the navigator resolves to the same destination, the original entry is
                // reused. Otherwise a new entry is built for the resolved destination from the
                // entry's state.
                return if (resolved == destination) {
                    entry
                } else {
                    navigator.b().b(resolved, resolved.a(entryState.a()))
                }
            }
            7 -> {
                val bundle = value as Bundle?
                val context = state as Context
                val navController = androidx.core.app.f_2.q(context)
                // Setting the class loader first lets Parcelables inside the bundle be read with
                // the app's classes.
                bundle?.classLoader = navController.a.classLoader

                val navState = navController.b
                if (bundle != null) {
                    // Each saved section is read only if its key is present; an absent section
                    // leaves the field null.
                    navState.d = if (bundle.containsKey("android-support-nav:controller:navigatorState")) {
                        androidx.core.app.f_2.M("android-support-nav:controller:navigatorState", bundle)
                    } else {
                        null
                    }
                    navState.e = if (bundle.containsKey("android-support-nav:controller:backStack")) {
                        (androidx.core.app.f_2.N("android-support-nav:controller:backStack", bundle) as List<Bundle>)
                            .toTypedArray()
                    } else {
                        null
                    }
                    val backStackStates = navState.m
                    // Old saved states are cleared before repopulating, so entries from an earlier
                    // restore cannot survive. This only happens when a bundle is given.
                    backStackStates.clear()
                    // Both arrays must be present, and they are paired by position. backStackIds
                    // needs at least as many elements as backStackDestIds.
                    if (bundle.containsKey("android-support-nav:controller:backStackDestIds") && bundle.containsKey(
                            "android-support-nav:controller:backStackIds"
                        )
                    ) {
                        val backStackDestIds = bundle.getIntArray("android-support-nav:controller:backStackDestIds")
                            ?: run {
                                androidx.core.app.a_2.l0("android-support-nav:controller:backStackDestIds")
                                throw NullPointerException()
                            }
                        val backStackIds = bundle.getStringArrayList("android-support-nav:controller:backStackIds")
                            ?: run {
                                androidx.core.app.a_2.l0("android-support-nav:controller:backStackIds")
                                throw NullPointerException()
                            }
                        var index = 0
                        for (destId in backStackDestIds) {
                            // An empty id is stored as null. For example, dest ids [5, 7] with ids
                            // ["a", ""] put 5→"a" and 7→null into l.
                            navState.l.put(destId, if (backStackIds[index] != "") backStackIds[index] else null)
                            index++
                        }
                    }
                    if (bundle.containsKey("android-support-nav:controller:backStackStates")) {
                        val stateIds = bundle.getStringArrayList("android-support-nav:controller:backStackStates")
                            ?: run {
                                androidx.core.app.a_2.l0("android-support-nav:controller:backStackStates")
                                throw NullPointerException()
                            }
                        // Each id's entries sit under their own key built from the id; ids with no
                        // stored list are skipped.
                        for (id in stateIds) {
                            val stateKey = "android-support-nav:controller:backStackStates:$id"
                            if (bundle.containsKey(stateKey)) {
                                val savedStates = androidx.core.app.f_2.N(
                                    "android-support-nav:controller:backStackStates:$id",
                                    bundle
                                )
                                val entryStates = ArrayDeque<c0.e_2>(savedStates.size)
                                for (savedState in savedStates as List<Bundle>) {
                                    // addLast keeps the saved order, so the deque matches the
                                    // order in the bundle.
                                    entryStates.addLast(c0.e_2(savedState))
                                }
                                backStackStates.put(id, entryStates)
                            }
                        }
                    }
                }
                bundle?.apply {
                    val deepLinkHandled = getBoolean("android-support-nav:controller:deepLinkHandled", false)
                    // A missing key leaves the flag unset
                    val handled = if (!deepLinkHandled && getBoolean(
                            "android-support-nav:controller:deepLinkHandled",
                            true
                        )
                    ) null else deepLinkHandled
                    // An absent key gives null here, which is stored as false. A stored true gives
                    // true.
                    navController.e = handled ?: false
                }
                // The controller is returned even when the bundle was null; in that case only its
                // lookup happened.
                return navController
            }
            8 -> {
                val scope = value as AnimatedContentTransitionScope<*>
                // Throws ClassCastException if the target's destination is not a d0.h_2.
                val destination = (scope.targetState as c0.d_2).c as d0.h_2

                // attempt to find the nearest destination in the hierarchy with a custom size transform
                val resolved = androidx.core.app.f_2.H(destination).firstNotNullOfOrNull {
                    // Only d0.h_2 destinations are asked, in the order H yields them. The first
                    // non-null SizeTransform wins, and a destination with no l lambda is skipped.
                    if (it is d0.h_2) {
                        (it.l as ((Any?) -> Any?)?)?.invoke(scope) as SizeTransform?
                    } else {
                        null
                    }
                }

                if (resolved != null) {
                    // if we found a destination with a custom size transform, use that
                    return resolved
                }

                // otherwise, use the default transform provided
                return (state as ((Any?) -> Any?)?)?.invoke(scope) as SizeTransform?
            }
            // The argument is ignored; the stored block's result is returned as is.
            9 -> return (state as Function0<*>).invoke()
            10 -> {
                val position = value as Int
                return (state as e1.k).a(position)
            }
            11 -> {
                // Both sides may be null, and two nulls compare equal, giving true.
                val argument = value as String?
                return argument == state as String?
            }
            12 -> {
                val state = state as MutableState<Float>
                val scope = value as DisposableEffectScope
                // The captured state comes first and the effect scope second, as the helper
                // expects.
                return breathingDisposableEffect(state, scope)
            }
            13 -> {
                value as t1.a_2
                state as v1.M_2
                return Unit
            }

            else -> {
                // Handles kind 14 and above and any negative kind. For example, an element "id" of
                // type Int renders as "id: kotlin.Int".
                val index = value as Int
                return "${
                    (state as SerialDescriptor).getElementName(index)
                }: ${state.getElementDescriptor(index).serialName}"
            }
        }
    }
}
