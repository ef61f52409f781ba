/*
 * Replays a NavHost call during recomposition: the constructor captures the controller, graph,
 * modifier, alignment, the five transition functions and the original flags, and invoke passes
 * them back to NavHostKt.NavHost together with the composer it is given. The kind value only picks
 * a switch branch, and every branch makes the same call, so any kind gives the same result. invoke
 * always returns Unit.
 */
package app.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavGraph;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that keeps every argument of NavHost, so recomposition can call it again
 * with the same values.
 */
public final class NavHostRestartLambda implements Function2 {
    public final int kind;
    /**
     * All fields are final, so each restart reuses the references captured here; assigning
     * different values to the caller's variables afterwards does not reach them.
     */
    public final NavHostController navController;
    public final NavGraph graph;
    public final Modifier modifier;
    public final Alignment alignment;
    public final Function1 enterTransition;
    public final Function1 exitTransition;
    public final Function1 popEnterTransition;
    public final Function1 popExitTransition;
    public final Function1 sizeTransform;
    /**
     * Flags from the original call. Each restart ORs in bit 0 before replaying them.
     */
    public final int changed;

    /**
     * Stores every argument as given with no checks, so a null captured here is only met when
     * invoke replays the call.
     */
    public NavHostRestartLambda(NavHostController navController, NavGraph graph, Modifier modifier, Alignment alignment, Function1 enterTransition, Function1 exitTransition, Function1 popEnterTransition, Function1 popExitTransition, Function1 sizeTransform, int changed, int kind) {
        this.kind = kind;
        this.navController = navController;
        this.graph = graph;
        this.modifier = modifier;
        this.alignment = alignment;
        this.enterTransition = enterTransition;
        this.exitTransition = exitTransition;
        this.popEnterTransition = popEnterTransition;
        this.popExitTransition = popExitTransition;
        this.sizeTransform = sizeTransform;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Every kind restarts the same host composable.
        switch (this.kind) {
            case 0: {
                // The cast throws ClassCastException when the caller passes anything other than a
                // Composer.
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The incoming flags are only unboxed, which throws on null. Bit 0 forces the call
                // to run instead of skipping.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Worked flags: with changed 6, NavHost receives updateChangedFlags(7). The final
                // int argument is always 0 here, and the alignment and transitions always come
                // from the captured fields.
                NavHostKt.NavHost(navController, graph, modifier, alignment, enterTransition, exitTransition, popEnterTransition, popExitTransition, sizeTransform, composer, updateChangedFlags, 0);
                return Unit.INSTANCE;
            }
            // Identical to kind 0.
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NavHostKt.NavHost(navController, graph, modifier, alignment, enterTransition, exitTransition, popEnterTransition, popExitTransition, sizeTransform, composer, updateChangedFlags, 0);
                return Unit.INSTANCE;
            }
            // Identical to kind 0, for every other kind value.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NavHostKt.NavHost(navController, graph, modifier, alignment, enterTransition, exitTransition, popEnterTransition, popExitTransition, sizeTransform, composer, updateChangedFlags, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
