/*
 * Keeps every argument of one SoundsScreenContent composable call, including its grid, selection
 * and search states, so that invoke can make the same call again with a new Composer. Building the
 * object calls nothing; the call happens only when invoke runs. Each run passes the same stored
 * references, so the MutableState and LazyGridState objects it sees are the ones given to the
 * constructor.
 */
package org.cydarel.app.ui;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

import android.content.Context;

import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import java.util.List;
import java.util.Map;

import org.cydarel.app.audio.AudioManager;
import kotlin.jvm.functions.Function2;

public final class SoundsScreenContent implements Function2 {
    public final List items;

    public final Map itemsByGroup;

    public final AudioManager audioManager;

    public final Context context;

    public final boolean showHeader;

    public final int columns;

    public final MutableState selectedState;

    public final MutableState searchState;

    public final LazyGridState gridState;

    public final Function2 headerContent;

    public final Function2 itemContent;

    public final int flags;

    /**
     * Despite its name, startIndex is not an index: invoke forwards it as the second changed mask.
     */
    public final int startIndex;

    public final int changedBits;

    public SoundsScreenContent(List items, Map itemsByGroup, AudioManager audioManager, Context context,
            boolean showHeader, int columns, MutableState selectedState, MutableState searchState,
            LazyGridState gridState, Function2 headerContent, Function2 itemContent, int flags, int startIndex,
            int changedBits) {
        this.items = items;
        this.itemsByGroup = itemsByGroup;
        this.audioManager = audioManager;
        this.context = context;
        this.showHeader = showHeader;
        this.columns = columns;
        this.selectedState = selectedState;
        this.searchState = searchState;
        this.gridState = gridState;
        this.headerContent = headerContent;
        this.itemContent = itemContent;
        this.flags = flags;
        this.startIndex = startIndex;
        this.changedBits = changedBits;
    }

    /**
     * A non-Composer obj throws ClassCastException. flags and startIndex are the grid's two changed
     * masks and changedBits its default mask; obj2 is not read.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the first mask gets bit 0 set before updateChangedFlags. The second mask goes
        // through updateChangedFlags as stored, and changedBits is passed unchanged. For example,
        // flags 4 is passed as updateChangedFlags(5), while startIndex 4 is passed as
        // updateChangedFlags(4).
        SoundsScreenContentKt.SoundsScreenContent(items, itemsByGroup, audioManager, context, showHeader, columns, selectedState, searchState, gridState, headerContent, itemContent, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(flags | 1), RecomposeScopeImplKt.updateChangedFlags(startIndex), changedBits);
        return Unit.INSTANCE;
    }
}
