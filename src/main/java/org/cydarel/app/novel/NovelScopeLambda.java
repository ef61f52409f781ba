/*
 * One Function1 class stands in for three receivers: a LazyListScope for section items, a Context
 * for building a sound image view, and a Placeable.PlacementScope for placing a tab indicator.
 * data and extra are untyped, so the constructor used and the kind it sets decide which casts in
 * invoke succeed.
 */
package org.cydarel.app.novel;

import android.content.Context;
import android.graphics.ColorMatrix;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Constraints;

import java.util.List;

import org.cydarel.app.ui.SoundCardKt;
import org.cydarel.app.ui.components.PagerExtensionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Shared one-argument lambda; kind selects the receiver type and the target.
public final class NovelScopeLambda implements Function1 {
    public final int kind;
    public final Object data;
    public final int index;
    public final Object extra;

    /**
     * The caller picks kind here, so it must match data and extra: 0 needs a List and a Function1,
     * and any value other than 0 or 1 needs a Placeable and Constraints.
     */
    public NovelScopeLambda(int index, int kind, Object data, Object extra) {
        this.kind = kind;
        this.data = data;
        this.index = index;
        this.extra = extra;
    }

    /**
     * Fixes kind to 1, the image view case, with typed parameters so the casts in invoke hold.
     */
    public NovelScopeLambda(int index, ColorMatrix data, MutableState extra) {
        this.kind = 1;
        this.index = index;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object scope) {
        switch (kind) {
            case 0:
                NovelScreenKt.addSectionItems(
                    (List) data,
                    index,
                    (Function1) extra,
                    (LazyListScope) scope
                );
                return Unit.INSTANCE;
            case 1:
                // Unlike the other branches this returns whatever createSoundImageView gives back
                // rather than Unit.
                return SoundCardKt.createSoundImageView(
                    index,
                    (ColorMatrix) data,
                    (MutableState) extra,
                    (Context) scope
                );
            default:
                PagerExtensionsKt.placeTabIndicator(
                    (Placeable) data,
                    index,
                    (Constraints) extra,
                    (Placeable.PlacementScope) scope
                );
                return Unit.INSTANCE;
        }
    }
}
