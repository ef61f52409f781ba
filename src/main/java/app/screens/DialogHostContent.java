/*
 * Compose body for one dialog entry. Unless the call can be skipped, it remembers an effect that
 * keeps the entry in the shared shown-entries list while it is composed. It then renders the entry
 * through a remembered composable lambda, together with the saveable state holder. The remembered
 * effect and the DisposableEffect are both keyed so that a new entry or navigator instance
 * rebuilds them.
 */
package app.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DialogHostContent implements Function2 {
   public final c0.d_2 dialogEntry;
   public final DialogScreenNavigator navigator;
   public final SaveableStateHolder saveableStateHolder;
   public final SnapshotStateList backStack;
   public final DialogScreen onDismiss;

   public DialogHostContent(c0.d_2 dialogEntry, DialogScreenNavigator navigator, SaveableStateHolder saveableStateHolder, SnapshotStateList backStack, DialogScreen onDismiss) {
      this.dialogEntry = dialogEntry;
      this.navigator = navigator;
      this.saveableStateHolder = saveableStateHolder;
      this.backStack = backStack;
      this.onDismiss = onDismiss;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      int changed = ((Number) changedArg).intValue();
      // The group is skipped only when bit 0 is clear, bit 1 is set and the composer allows
      // skipping. For example, changed = 2 skips, while changed = 3 or 0 runs the body.
      if ((changed & 3) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            // Tracing work happens only while a trace is active. This start is paired with the
            // traceEventEnd below.
            ComposerKt.traceEventStart(1129586364, changed, -1, "androidx.navigation.compose.DialogHost.<anonymous>.<anonymous> (DialogHost.kt:55)");
         }

         c0.d_2 entry = this.dialogEntry;
         boolean changedInstance = composer.changedInstance(entry);
         DialogScreenNavigator navigator = this.navigator;
         // The non-short-circuit | makes both changedInstance calls run on every pass, so the
         // composer reads the same slots each time.
         boolean invalid = changedInstance | composer.changedInstance(navigator);
         Object effect = composer.rememberedValue();
         // A new effect lambda is built when either instance changed, or when nothing has been
         // remembered yet.
         if (invalid || effect == Composer.Companion.getEmpty()) {
            effect = new DialogScreenLambda(this.backStack, entry, navigator, 0);
            composer.updateRememberedValue(effect);
         }

         // Keyed on the entry, so a different entry disposes the old effect, which removes the
         // entry from the list, and runs the new one, which adds it.
         EffectsKt.DisposableEffect(entry, (Function1) effect, composer, 0);
         ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(-497631156, true, new DialogContentLambda(0, this.onDismiss, entry), composer, 54);
         androidx.core.app.f_2.e(entry, this.saveableStateHolder, content, composer, 384);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }
}
