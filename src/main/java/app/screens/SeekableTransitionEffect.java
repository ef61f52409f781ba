package app.screens;

import androidx.compose.animation.core.SeekableTransitionState;

/**
 * Receives progress and velocity. Only progress is used, and velocity is just unboxed.
 */
public final class SeekableTransitionEffect implements X0.e_2 {
   public final i1.w_2 scope;
   public final SeekableTransitionState transitionState;
   public final c0.d_2 entry;

   public SeekableTransitionEffect(i1.w_2 scope, SeekableTransitionState transitionState, c0.d_2 entry) {
      this.scope = scope;
      this.transitionState = transitionState;
      this.entry = entry;
   }

   @Override
   public final Object invoke(Object progressArg, Object velocityArg) {
      float progress = (Float) progressArg;
      ((Float) velocityArg).getClass();
      // Launches the seek in the given scope.
      SeekTransitionJob job = new SeekTransitionJob(progress, this.transitionState, this.entry, null);
      // A new job is built for each call, carrying the progress of that call.
      i1.y.t(this.scope, null, null, job, 3);
      return K0.B_2.a;
   }
}
