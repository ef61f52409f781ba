/*
 * Captures the nineteen arguments SoundsScreen takes besides its composer and masks, so that
 * Compose can restart the screen when its scope is invalidated. Construction only copies values
 * into fields. invoke replays them in parameter order with the supplied composer. The state
 * holders are shared with the running screen, so a restart reads their current values. Plain
 * values such as isPlaying, itemCount, pageCount and pageProgress stay as they were when the
 * lambda was built.
 */
package org.cydarel.app.ui;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import org.cydarel.app.update.UpdateViewModel;
import dev.chrisbanes.haze.HazeState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recompose lambda of the sounds screen.
public final class SoundsScreenComposable implements Function2 {
    /**
     * The field order mirrors the parameters of SoundsScreen. Adding a parameter means
     * changing the constructor, the fields and the call together.
     */
    public final Modifier modifier;
    public final boolean isPlaying;
    public final BackgroundSelection selection;
    public final Function1 onBackgroundChange;
    public final int itemCount;
    public final Function1 onToggleSound;
    /**
     * isSearchExpanded, searchQuery, selectedSound and soundVolumes are passed on as the same
     * MutableState objects, so whatever the screen wrote into them is what the restarted call
     * reads.
     */
    public final MutableState isSearchExpanded;
    public final MutableState searchQuery;
    public final MutableState selectedSound;
    public final MutableState soundVolumes;
    public final int pageCount;
    public final Function1 onExportPreset;
    public final boolean showPanel;
    public final Function0 onPrevious;
    public final Function0 onNext;
    public final Function0 onImportAudio;
    /**
     * viewModel and hazeState are held by reference as well, so the restart works on the same
     * instances rather than new ones.
     */
    public final UpdateViewModel viewModel;
    public final HazeState hazeState;
    public final float pageProgress;
    /**
     * extraBits and changedBits are SoundsScreen's two changed masks and defaultBits its default
     * mask; the changed argument of invoke is not read.
     */
    public final int extraBits;
    public final int changedBits;
    public final int defaultBits;

    /**
     * The masks come last in the order extraBits, changedBits, defaultBits, the same order in
     * which invoke passes them after the composer.
     */
    public SoundsScreenComposable(
            Modifier modifier,
            boolean isPlaying,
            BackgroundSelection selection,
            Function1 onBackgroundChange,
            int itemCount,
            Function1 onToggleSound,
            MutableState isSearchExpanded,
            MutableState searchQuery,
            MutableState selectedSound,
            MutableState soundVolumes,
            int pageCount,
            Function1 onExportPreset,
            boolean showPanel,
            Function0 onPrevious,
            Function0 onNext,
            Function0 onImportAudio,
            UpdateViewModel viewModel,
            HazeState hazeState,
            float pageProgress,
            int extraBits,
            int changedBits,
            int defaultBits) {
        this.modifier = modifier;
        this.isPlaying = isPlaying;
        this.selection = selection;
        this.onBackgroundChange = onBackgroundChange;
        this.itemCount = itemCount;
        this.onToggleSound = onToggleSound;
        this.isSearchExpanded = isSearchExpanded;
        this.searchQuery = searchQuery;
        this.selectedSound = selectedSound;
        this.soundVolumes = soundVolumes;
        this.pageCount = pageCount;
        this.onExportPreset = onExportPreset;
        this.showPanel = showPanel;
        this.onPrevious = onPrevious;
        this.onNext = onNext;
        this.onImportAudio = onImportAudio;
        this.viewModel = viewModel;
        this.hazeState = hazeState;
        this.pageProgress = pageProgress;
        this.extraBits = extraBits;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Only extraBits gets its low bit forced, so the restarted screen is not skipped.
        // changedBits passes through updateChangedFlags without that bit, and defaultBits goes on
        // raw.
        SoundsScreenKt.SoundsScreen(
                modifier,
                isPlaying,
                selection,
                onBackgroundChange,
                itemCount,
                onToggleSound,
                isSearchExpanded,
                searchQuery,
                selectedSound,
                soundVolumes,
                pageCount,
                onExportPreset,
                showPanel,
                onPrevious,
                onNext,
                onImportAudio,
                viewModel,
                hazeState,
                pageProgress,
                (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(extraBits | 1),
                RecomposeScopeImplKt.updateChangedFlags(changedBits),
                defaultBits);
        return Unit.INSTANCE;
    }
}
