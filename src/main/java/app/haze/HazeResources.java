/*
 * Holds one mutable static int resource id, haze_noise.
 */
package app.haze;

public abstract class HazeResources {
    public static int haze_noise = 2131230907;
}
