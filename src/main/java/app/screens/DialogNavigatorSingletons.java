/*
 * Holds one static composable lambda, built at class load, around the DialogNavigatorContent body,
 * using the same key as that body's trace.
 */
package app.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DialogNavigatorSingletons {
   public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-1092249270, false, DialogNavigatorContent.instance);
}
