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
    public final DarkModeOption darkMode;
    public final long seed;
    public final boolean flagA;
    public final boolean flagB;
    public final boolean flagC;
    public final BackgroundSelection background;
    public final int index;
    public final LanguageManager.Language language;
    public final ManagedActivityResultLauncher stateA;
    public final ManagedActivityResultLauncher stateB;
    public final Function0 onAction;
    public final Function1 slotA;
    public final Function1 slotB;
    public final Function1 slotC;
    public final Function1 slotD;
    public final Function1 slotE;
    public final Function1 slotF;
    public final Function1 slotG;
    public final Function1 slotH;
    public final int flags;
    public final int flags2;

    /**
     * The argument order must match the target exactly. Several neighbours share a type: three
     * booleans, two ManagedActivityResultLauncher values, eight Function1 slots and two trailing ints. Swapping any of
     * them still compiles but routes the wrong value.
     */
    public MainScreenLayout(final DarkModeOption darkMode, final long seed, final boolean flagA, final boolean flagB, final boolean flagC, final BackgroundSelection background, final int index, final LanguageManager.Language language, final ManagedActivityResultLauncher stateA, final ManagedActivityResultLauncher stateB, final Function0 onAction, final Function1 slotA, final Function1 slotB, final Function1 slotC, final Function1 slotD, final Function1 slotE, final Function1 slotF, final Function1 slotG, final Function1 slotH, final int flags, final int flags2) {
        this.darkMode = darkMode;
        this.seed = seed;
        this.flagA = flagA;
        this.flagB = flagB;
        this.flagC = flagC;
        this.background = background;
        this.index = index;
        this.language = language;
        this.stateA = stateA;
        this.stateB = stateB;
        this.onAction = onAction;
        this.slotA = slotA;
        this.slotB = slotB;
        this.slotC = slotC;
        this.slotD = slotD;
        this.slotE = slotE;
        this.slotF = slotF;
        this.slotG = slotG;
        this.slotH = slotH;
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        final int intValue = (int)o2;
        final int flags = this.flags;
        final int flags2 = this.flags2;
        // The Composer follows the arguments; flags and flags2 are MainScreen's two changed words.
        MainScreenKt.MainScreen(this.darkMode, this.seed, this.flagA, this.flagB, this.flagC, this.background, this.index, this.language, this.stateA, this.stateB, this.onAction, this.slotA, this.slotB, this.slotC, this.slotD, this.slotE, this.slotF, this.slotG, this.slotH, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), RecomposeScopeImplKt.updateChangedFlags(flags2));
        return Unit.INSTANCE;
    }
}
