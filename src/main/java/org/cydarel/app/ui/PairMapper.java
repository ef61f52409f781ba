package org.cydarel.app.ui;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Index 0 takes two Lists. Every other index takes a String and a Boolean, and a null Boolean
 * throws on unboxing.
 */
public final class PairMapper implements Function2 {
    // Selects which lambda body invoke() runs.
    public final int index;

    public PairMapper(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                return FloatingPlayButtonKt.invoke$lambda$3((List) obj, (List) obj2);
            default:
                return SoundsScreenContentKt.invoke$lambda$18$lambda$17((String) obj, ((Boolean) obj2).booleanValue());
        }
    }
}
