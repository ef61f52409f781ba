/*
 * Holds six mutable static int attribute ids for splash screen theme settings. The values are
 * fixed here and none is computed.
 */
package app.ui;

public abstract class SplashThemeIds {
    public static int postSplashScreenTheme = 2130968842;
    public static int splashScreenIconSize = 2130968897;
    public static int windowSplashScreenAnimatedIcon = 2130968979;
    public static int windowSplashScreenAnimationDuration = 2130968980;
    public static int windowSplashScreenBackground = 2130968981;
    public static int windowSplashScreenIconBackgroundColor = 2130968982;
}
