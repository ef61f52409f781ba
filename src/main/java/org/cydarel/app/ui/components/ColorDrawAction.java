package org.cydarel.app.ui.components;

import androidx.compose.ui.graphics.drawscope.DrawScope;
import kotlin.jvm.functions.Function1;

/**
 * Draw callback that receives a DrawScope. variant picks one of four drawing functions, and each
 * gets the same stored color.
 */
public final class ColorDrawAction implements Function1 {
    public final int variant;

    public final long color;

    public ColorDrawAction(long color, int variant) {
        this.variant = variant;
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every variant above 2 draws through ColorIndicator's function.
        switch (variant) {
            case 0 ->  {
                return CommonComponentsKt$ColorButton$1.ColorButton1$lambda$4$lambda$3$lambda$2(color, (DrawScope) obj);
            }
            case 1 ->  {
                return CommonComponentsKt$ColorButton$1.ColorButton1$lambda$12$lambda$11$lambda$10(color, (DrawScope) obj);
            }
            case 2 ->  {
                return CommonComponentsKt$EnhancedColorButton$1.drawColorCircle1$lambda$1(color, (DrawScope) obj);
            }
            default ->  {
                return CommonComponentsKt.ColorIndicator$lambda$14$lambda$13(color, (DrawScope) obj);
            }
        }
    }
}
