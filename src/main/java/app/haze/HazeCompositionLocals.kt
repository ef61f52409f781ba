/*
 * Holds the composition local for the ambient HazeStyle, with HazeStyle.DEFAULT as its default.
 */
package app.haze

import androidx.compose.runtime.compositionLocalOf

object HazeCompositionLocals {

    val LocalHazeState = compositionLocalOf { HazeStyle.DEFAULT }
}
