/*
 * Holds the arguments of one call to CategoryTab or CategoryEntries so that Compose can run that
 * call again when its scope is invalidated. Each constructor fixes kind. The one taking a
 * Function2 content sets 0 and re-runs CategoryTab, and the one taking a List sets 1 and re-runs
 * CategoryEntries. invoke is the only reader: it casts the shared content field back to the type
 * its constructor stored, then passes every captured value on in the order of the target's
 * parameters.
 */
package org.cydarel.app.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recompose lambda for two NovelScreen composables; kind selects the target.
public final class NovelContentComposable implements Function2 {
    /**
     * Set only by the constructors, so it is always 0 or 1; invoke sends 0 to CategoryTab and any
     * other value to CategoryEntries.
     */
    public final int kind;
    public final Modifier modifier;
    public final NovelCategory category;
    public final int index;
    public final Function1 onSelected;
    // Function2 content for kind 0, List of items for kind 1
    public final Object content;
    public final Function0 onClick;
    public final boolean selected;
    /**
     * changedBits is the caller's changed mask and defaultBits its default mask; invoke sets the
     * low bit of changedBits before each call, while defaultBits goes on unchanged.
     */
    public final int changedBits;
    public final int defaultBits;

    public NovelContentComposable(
            Modifier modifier,
            NovelCategory category,
            int index,
            Function1 onSelected,
            Function2 content,
            Function0 onClick,
            boolean selected,
            int changedBits,
            int defaultBits) {
        this.kind = 0;
        this.modifier = modifier;
        this.category = category;
        this.index = index;
        this.onSelected = onSelected;
        this.content = content;
        this.onClick = onClick;
        this.selected = selected;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    public NovelContentComposable(
            NovelCategory category,
            List items,
            int index,
            Function1 onSelected,
            Function0 onClick,
            boolean selected,
            Modifier modifier,
            int changedBits,
            int defaultBits) {
        // Parameters follow the order of CategoryEntries rather than CategoryTab; the List in
        // second place is what makes overload resolution pick this constructor over the kind 0
        // one.
        this.kind = 1;
        this.category = category;
        this.content = items;
        this.index = index;
        this.onSelected = onSelected;
        this.onClick = onClick;
        this.selected = selected;
        this.modifier = modifier;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The changed argument that Compose passes is not read; the masks come from the fields
        // captured when the scope was recorded.
        switch (kind) {
            case 0:
                // The cast of content to Function2 holds because kind 0 is set only by the
                // constructor that takes a Function2.
                NovelScreenKt.CategoryTab(
                        modifier,
                        category,
                        index,
                        onSelected,
                        (Function2) content,
                        onClick,
                        selected,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedBits | 1),
                        defaultBits);
                return Unit.INSTANCE;
            // Reached only for kind 1, so the List cast matches what the second constructor
            // stored.
            default:
                NovelScreenKt.CategoryEntries(
                        category,
                        (List) content,
                        index,
                        onSelected,
                        onClick,
                        selected,
                        modifier,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedBits | 1),
                        defaultBits);
                return Unit.INSTANCE;
        }
    }
}
