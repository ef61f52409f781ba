package org.cydarel.app.ui.starsky;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;

import org.cydarel.app.weather.WeatherSoundMapper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The types of obj and p0 depend on kind. Kind 0 takes a MutableState and a SoundMapping, and kind
 * 1 a MutableState and a String.
 */
public final class DialogCallback implements Function1 {
    public final Object obj;
    // Selects which target invoke dispatches to.
    public final int kind;

    public DialogCallback(Object obj, int kind) {
        this.kind = kind;
        this.obj = obj;
    }

    @Override
    public final Object invoke(Object p0) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                WeatherDialogsKt.onMappingSelected((MutableState) this.obj, (WeatherSoundMapper.SoundMapping) p0);
                return Unit.INSTANCE;
            case 1:
                StarSkyScreenKt.onTextChange((MutableState) this.obj, (String) p0);
                return Unit.INSTANCE;
            // Every kind other than 0 and 1 expects obj to be a Function0 and p0 an Offset, so a
            // wrong kind throws ClassCastException at invoke.
            default:
                CardTapGesturesKt.onTapCardClick((Function0) this.obj, (Offset) p0);
                return Unit.INSTANCE;
        }
    }
}
