package org.cydarel.app.ui;

// Click actions of the default area; kind selects the action.
public final class DefaultAreaToggle implements kotlin.jvm.functions.Function0 {
    /**
     * 0 is the switch and any other value the row; both toggle the area's playback the same way.
     */
    public final int kind;
    public final boolean hasActivePlayback;
    public final kotlin.jvm.functions.Function1 setDefaultAreaUnifiedPlayback;
    public final boolean isEmpty;

    public DefaultAreaToggle(boolean hasActivePlayback,
                             kotlin.jvm.functions.Function1 setDefaultAreaUnifiedPlayback,
                             boolean isEmpty,
                             int kind) {
        this.kind = kind;
        this.hasActivePlayback = hasActivePlayback;
        this.setDefaultAreaUnifiedPlayback = setDefaultAreaUnifiedPlayback;
        this.isEmpty = isEmpty;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                SoundsScreenContentKt.toggleUnifiedPlayback(hasActivePlayback, setDefaultAreaUnifiedPlayback, isEmpty);
                return kotlin.Unit.INSTANCE;
            default:
                SoundsScreenContentKt.toggleUnifiedPlayback(hasActivePlayback, setDefaultAreaUnifiedPlayback, isEmpty);
                return kotlin.Unit.INSTANCE;
        }
    }
}
