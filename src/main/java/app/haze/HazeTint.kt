package app.haze;

import androidx.compose.ui.graphics.BlendMode;
import androidx.compose.ui.graphics.Color;

public final class HazeTint {
    /**
     * The default has an unspecified color and source-over blending.
     */
    public static final HazeTint Default = new HazeTint(Color.Companion.getUnspecified_0d7_KjU(), BlendMode.Companion.getSrcOver_0nO6VwU());
    public final int blendMode;
    public final long color;

    public HazeTint(long color, int blendMode) {
        this.color = color;
        this.blendMode = blendMode;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HazeTint)) {
            return false;
        }
        HazeTint hazeTint = (HazeTint) other;
        // Color and blend mode are value classes, so they are compared with their own equality
        // helpers, the same ones hashCode uses.
        if (!Color.equals_impl0(this.color, hazeTint.color) || !BlendMode.equals_impl0(this.blendMode, hazeTint.blendMode)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return (Color.hashCode_impl(this.color) * 31) + BlendMode.hashCode_impl(this.blendMode);
    }

    public String toString() {
        return "HazeTint(color=" + Color.toString_impl(this.color) + ", blendMode=" + BlendMode.toString_impl(this.blendMode) + ')';
    }
}
