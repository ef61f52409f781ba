/*
 * Two-argument callback that receives a progress and a velocity as Floats. It starts a
 * SeekTransitionJob with the progress, the seekable transition state and the entry in the stored
 * coroutine scope. It returns Unit right after i1.y.t, whatever the job does.
 */
package app.screens;

import androidx.compose.animation.core.SeekableTransitionState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SeekableTransitionEffect implements Function2 {
   public final CoroutineScope scope;
   public final SeekableTransitionState transitionState;
   public final c0.d_2 entry;

   public SeekableTransitionEffect(CoroutineScope scope, SeekableTransitionState transitionState, c0.d_2 entry) {
      this.scope = scope;
      this.transitionState = transitionState;
      this.entry = entry;
   }

   @Override
   public final Object invoke(Object progressArg, Object velocityArg) {
      // A null or non-Float progress throws here, before anything is started.
      float progress = (Float) progressArg;
      ((Float) velocityArg).getClass();
      // Launches the seek in the given scope.
      SeekTransitionJob job = new SeekTransitionJob(progress, this.transitionState, this.entry, null);
      i1.y.t(this.scope, null, null, job, 3);
      return Unit.INSTANCE;
   }
}
