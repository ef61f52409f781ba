/*
 * Returns one stored value on demand. Kind 0 yields obj as a Float, and any other kind yields the
 * size of obj as a List.
 */
package org.cydarel.app.ui.starsky;

import java.util.List;
import kotlin.jvm.functions.Function0;

public final class ValueProvider implements Function0 {
    public final Object obj;
    // Selects which target invoke dispatches to.
    public final int kind;

    public ValueProvider(Object obj, int kind) {
        this.kind = kind;
        this.obj = obj;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object result;
        switch (kind) {
            case 0:
                result = (Float) this.obj;
                break;
            default:
                // The int size is autoboxed to an Integer. For an empty list this returns 0.
                result = ((List) this.obj).size();
                break;
        }
        return result;
    }
}
