/*
 * Singleton Function3 taking a back-stack entry, composer and change flags. It casts all three
 * arguments, uses only the flags for tracing and returns Unit.
 */
package app.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

// Empty content; only records the trace section.
public final class DialogNavigatorContent implements Function3 {
   /**
    * The single shared body that DialogNavigatorSingletons wraps.
    */
   public static final DialogNavigatorContent instance = new DialogNavigatorContent();

   @Override
   public final Object invoke(Object entryArg, Object composerArg, Object changedArg) {
      // The casts still fail fast on wrong argument types, even though the entry and composer are
      // not used.
      NavBackStackEntry entry = (NavBackStackEntry) entryArg;
      Composer composer = (Composer) composerArg;
      int changed = ((Number) changedArg).intValue();
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-1092249270, changed, -1, "androidx.navigation.compose.ComposableSingletons$DialogNavigatorKt.lambda$-1092249270.<anonymous> (DialogNavigator.kt:58)");
      }

      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      return Unit.INSTANCE;
   }
}
