package app.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

/**
 * Restart lambda that keeps every argument of GraphHost.host, so recomposition can call it again
 * with the same values.
 */
public final class ScreenBodyLambda implements X0.e_2 {
    public final int kind;
    public final c0.w_2 navigator;
    public final c0.t_2 graph;
    public final Modifier modifier;
    public final Alignment alignment;
    public final X0.c_2 enterTransition;
    public final X0.c_2 exitTransition;
    public final X0.c_2 popEnterTransition;
    public final X0.c_2 popExitTransition;
    public final X0.c_2 sizeTransform;
    /**
     * Flags from the original call. Each restart ORs in bit 0 before replaying them.
     */
    public final int changed;

    public ScreenBodyLambda(c0.w_2 navigator, c0.t_2 graph, Modifier modifier, Alignment alignment, X0.c_2 enterTransition, X0.c_2 exitTransition, X0.c_2 popEnterTransition, X0.c_2 popExitTransition, X0.c_2 sizeTransform, int changed, int kind) {
        this.kind = kind;
        this.navigator = navigator;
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
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The incoming flags are only unboxed, which throws on null. Bit 0 forces the call
                // to run instead of skipping.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                GraphHost.host(navigator, graph, modifier, alignment, enterTransition, exitTransition, popEnterTransition, popExitTransition, sizeTransform, composer, updateChangedFlags);
                return K0.B_2.a;
            }
            // Identical to kind 0.
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                GraphHost.host(navigator, graph, modifier, alignment, enterTransition, exitTransition, popEnterTransition, popExitTransition, sizeTransform, composer, updateChangedFlags);
                return K0.B_2.a;
            }
            // Identical to kind 0, for every other kind value.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                GraphHost.host(navigator, graph, modifier, alignment, enterTransition, exitTransition, popEnterTransition, popExitTransition, sizeTransform, composer, updateChangedFlags);
                return K0.B_2.a;
            }
        }
    }
}
