/*
 * Draws a colour circle into the DrawScope it receives by calling drawColorCircle with the stored
 * color. All four branches make the identical call, so variant has no effect on what is drawn;
 * only color does.
 */
package org.cydarel.app.ui.components;

import androidx.compose.ui.graphics.drawscope.DrawScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ColorDrawAction implements Function1 {
    public final int variant;

    public final long color;

    public ColorDrawAction(long color, int variant) {
        this.variant = variant;
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj) {
        // Whichever branch runs, an argument that is not a DrawScope throws ClassCastException.
        switch (variant) {
            case 0 ->  {
                CommonComponentsKt.drawColorCircle(color, (DrawScope) obj);
                return Unit.INSTANCE;
            }
            case 1 ->  {
                CommonComponentsKt.drawColorCircle(color, (DrawScope) obj);
                return Unit.INSTANCE;
            }
            case 2 ->  {
                CommonComponentsKt.drawColorCircle(color, (DrawScope) obj);
                return Unit.INSTANCE;
            }
            default ->  {
                CommonComponentsKt.drawColorCircle(color, (DrawScope) obj);
                return Unit.INSTANCE;
            }
        }
    }
}
