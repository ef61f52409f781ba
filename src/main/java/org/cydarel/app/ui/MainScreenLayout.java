/*
 * Captures every argument of MainScreenKt.MainScreen so the screen can be handed on as composable
 * content taking a Composer and an int. The constructor stores the values one to one, and invoke
 * replays them with the Composer it is given. Both trailing ints pass through
 * RecomposeScopeImplKt.updateChangedFlags, the first with its lowest bit set beforehand.
 */
package org.cydarel.app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.cydarel.app.i18n.LanguageManager;
import org.cydarel.app.theme.DarkModeOption;
import androidx.activity.compose.ManagedActivityResultLauncher;

/**
 * A single-purpose composable wrapper with no kind field. invoke forwards the nineteen captured
 * arguments, then the Composer and the two changed words, to MainScreen.
 */
public final class MainScreenLayout implements Function2 {
    /**
     * Fields are declared in the same order MainScreen takes them, which makes a mismatch easier
     * to spot when the target's signature changes.
     */
    public final DarkModeOption darkMode;
    /**
     * Kept as a raw long, not wrapped, and passed untouched as MainScreen's second argument.
     */
    public final long selectedColor;
    public final boolean useDynamicColor;
    public final boolean useBlackBackground;
    public final boolean hideAnimation;
    public final BackgroundSelection backgroundSelection;
    public final int soundCardsColumnsCount;
    public final LanguageManager.Language currentLanguage;
    public final ManagedActivityResultLauncher locationPermissionLauncher;
    public final ManagedActivityResultLauncher audioPermissionLauncher;
    public final Function0 onAudioPermissionGranted;
    /**
     * The eight Function1 fields follow MainScreen's order: dark mode, colour, dynamic colour,
     * black background, hide animation, background selection, column count, language.
     */
    public final Function1 onDarkModeChange;
    public final Function1 onColorChange;
    public final Function1 onDynamicColorChange;
    public final Function1 onBlackBackgroundChange;
    public final Function1 onHideAnimationChange;
    public final Function1 onBackgroundSelectionChange;
    public final Function1 onSoundCardsColumnsCountChange;
    public final Function1 onLanguageChange;
    /**
     * Its lowest bit is set in invoke before updateChangedFlags, e.g. 4 becomes 5 and 5 stays 5.
     */
    public final int flags;
    /**
     * Passed through updateChangedFlags without its lowest bit being forced, unlike the second int
     * in the other wrappers here, which goes unchanged.
     */
    public final int flags2;

    /**
     * The argument order must match the target exactly. Several neighbours share a type: three
     * booleans, two ManagedActivityResultLauncher values, eight Function1 slots and two trailing ints. Swapping any of
     * them still compiles but routes the wrong value.
     */
    public MainScreenLayout(final DarkModeOption darkMode, final long selectedColor, final boolean useDynamicColor, final boolean useBlackBackground, final boolean hideAnimation, final BackgroundSelection backgroundSelection, final int soundCardsColumnsCount, final LanguageManager.Language currentLanguage, final ManagedActivityResultLauncher locationPermissionLauncher, final ManagedActivityResultLauncher audioPermissionLauncher, final Function0 onAudioPermissionGranted, final Function1 onDarkModeChange, final Function1 onColorChange, final Function1 onDynamicColorChange, final Function1 onBlackBackgroundChange, final Function1 onHideAnimationChange, final Function1 onBackgroundSelectionChange, final Function1 onSoundCardsColumnsCountChange, final Function1 onLanguageChange, final int flags, final int flags2) {
        // Each parameter goes to the field of the same name; no value is checked, so nulls reach
        // MainScreen as given.
        this.darkMode = darkMode;
        this.selectedColor = selectedColor;
        this.useDynamicColor = useDynamicColor;
        this.useBlackBackground = useBlackBackground;
        this.hideAnimation = hideAnimation;
        this.backgroundSelection = backgroundSelection;
        this.soundCardsColumnsCount = soundCardsColumnsCount;
        this.currentLanguage = currentLanguage;
        this.locationPermissionLauncher = locationPermissionLauncher;
        this.audioPermissionLauncher = audioPermissionLauncher;
        this.onAudioPermissionGranted = onAudioPermissionGranted;
        this.onDarkModeChange = onDarkModeChange;
        this.onColorChange = onColorChange;
        this.onDynamicColorChange = onDynamicColorChange;
        this.onBlackBackgroundChange = onBlackBackgroundChange;
        this.onHideAnimationChange = onHideAnimationChange;
        this.onBackgroundSelectionChange = onBackgroundSelectionChange;
        this.onSoundCardsColumnsCountChange = onSoundCardsColumnsCountChange;
        this.onLanguageChange = onLanguageChange;
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The Composer cast throws ClassCastException for any other first argument.
        final Composer composer = (Composer)o;
        // The int argument is unboxed here, so a null or non-Integer value throws before
        // MainScreen runs.
        final int intValue = (int)o2;
        // The Composer follows the arguments; flags and flags2 are MainScreen's two changed words.
        MainScreenKt.MainScreen(this.darkMode, this.selectedColor, this.useDynamicColor, this.useBlackBackground, this.hideAnimation, this.backgroundSelection, this.soundCardsColumnsCount, this.currentLanguage, this.locationPermissionLauncher, this.audioPermissionLauncher, this.onAudioPermissionGranted, this.onDarkModeChange, this.onColorChange, this.onDynamicColorChange, this.onBlackBackgroundChange, this.onHideAnimationChange, this.onBackgroundSelectionChange, this.onSoundCardsColumnsCountChange, this.onLanguageChange, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), RecomposeScopeImplKt.updateChangedFlags(flags2));
        return Unit.INSTANCE;
    }
}
