package app.haze;

import androidx.compose.ui.unit.Dp;

public abstract class HazeDefaults {
    /**
     * Twenty density-independent pixels, stored as the raw float of a Dp.
     */
    public static final float DEFAULT_SPACING = Dp.constructor_impl(20);
}
