/*
 * Holds one static composable lambda, created at class load, wrapping the shared
 * SharedScreenContent.instance body.
 */
package app.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SharedComposableSingletons {
   public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(127448943, false, SharedScreenContent.instance);
}
