package org.cydarel.app.ui;

import android.content.Context;

import androidx.compose.foundation.lazy.grid.LazyGridScope;
import androidx.compose.runtime.MutableState;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.cydarel.app.audio.AudioManager;
import kotlinx.coroutines.CoroutineScope;

/**
 * Holds every argument of LazyGridContent so it can serve as the one-argument LazyGridScope block,
 * with only the scope coming from invoke(). The fields are set once and never reassigned, so each
 * instance builds the grid from the values it was created with.
 */
public final class LazyGridContentLambda implements Function1 {
    public final List items;
    public final Map itemMap;
    public final boolean flag;
    public final int count;
    public final MutableState firstState;
    public final MutableState secondState;
    public final AudioManager audioManager;
    public final Context context;
    public final CoroutineScope scope;
    public final Function2 firstHandler;
    public final Function2 secondHandler;

    public LazyGridContentLambda(List list, Map map, boolean z, int i, MutableState mutableState, MutableState mutableState2, AudioManager audioManager, Context context, CoroutineScope scope, Function2 function2, Function2 function22) {
        this.items = list;
        this.itemMap = map;
        this.flag = z;
        this.count = i;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.audioManager = audioManager;
        this.context = context;
        this.scope = scope;
        this.firstHandler = function2;
        this.secondHandler = function22;
    }

    @Override
    public final Object invoke(Object obj) {
        SoundsScreenContentKt.LazyGridContent(this.items, this.itemMap, this.flag, this.count, this.firstState, this.secondState, this.audioManager, this.context, this.scope, this.firstHandler, this.secondHandler, (LazyGridScope) obj);
        return Unit.INSTANCE;
    }
}
