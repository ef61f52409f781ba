package org.cydarel.app.ui;

// Click actions of the default area; kind selects the action.
public final class DefaultAreaToggle implements kotlin.jvm.functions.Function0 {
    /**
     * 0 runs the switch handler and any other value the row handler. Both get identical arguments,
     * so kind alone decides which runs.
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
                return SoundsScreenContentKt$DefaultArea$7$1.onSwitchClick(
                        hasActivePlayback, setDefaultAreaUnifiedPlayback, isEmpty);
            default:
                return SoundsScreenContentKt$DefaultArea$7$1.onRowClick(
                        hasActivePlayback, setDefaultAreaUnifiedPlayback, isEmpty);
        }
    }
}
