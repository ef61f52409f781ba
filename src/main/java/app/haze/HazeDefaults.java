/*
 * Holds a shared spacing constant of 20 dp, converted once when the class loads.
 */
package app.haze;

import androidx.compose.ui.unit.DpKt;

public abstract class HazeDefaults {
    public static final float DEFAULT_SPACING = DpKt.getDp(20);
}
