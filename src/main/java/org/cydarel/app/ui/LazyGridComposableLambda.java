package org.cydarel.app.ui;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.runtime.MutableState;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.cydarel.app.audio.AudioManager;
import org.cydarel.app.audio.AudioResourceManager;
import kotlinx.coroutines.CoroutineScope;

/**
 * Captures the arguments of the preset area's composable so the block can be replayed as a
 * Function2 of Composer and int.
 */
public final class LazyGridComposableLambda implements Function2 {
    public final List items;
    public final MutableState firstState;
    public final MutableState secondState;
    public final Map firstMap;
    public final Map secondMap;
    public final AudioManager audioManager;
    public final Context context;
    public final boolean firstFlag;
    public final Function1 firstCallback;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final int count;
    public final Function1 secondCallback;
    public final Function2 firstHandler;
    public final Function2 secondHandler;
    public final Function0 action;
    public final boolean fifthFlag;
    public final List otherItems;
    public final Set firstSet;
    public final Map thirdMap;
    public final Set secondSet;
    public final Function2 thirdHandler;
    public final Function1 thirdCallback;
    public final Function1 fourthCallback;
    public final CoroutineScope scope;
    public final AudioResourceManager resourceManager;
    /**
     * The four trailing ints go to the target unaltered after the captured values and ahead of the
     * Composer.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int defaults;

    /**
     * Many parameters share a type: five booleans, three maps, two lists, two sets, four Function1
     * and three Function2. A swapped argument therefore compiles without complaint, so this order
     * must match the order used in invoke().
     */
    public LazyGridComposableLambda(List list, MutableState mutableState, MutableState mutableState2, Map map, Map map2, AudioManager audioManager, Context context, boolean z, Function1 function1, boolean z2, boolean z3, boolean z4, int i, Function1 function12, Function2 function2, Function2 function22, Function0 function0, boolean z5, List list2, Set set, Map map3, Set set2, Function2 function23, Function1 function13, Function1 function14, CoroutineScope scope, AudioResourceManager audioResourceManager, int i2, int i3, int i4, int i5) {
        this.items = list;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.firstMap = map;
        this.secondMap = map2;
        this.audioManager = audioManager;
        this.context = context;
        this.firstFlag = z;
        this.firstCallback = function1;
        this.secondFlag = z2;
        this.thirdFlag = z3;
        this.fourthFlag = z4;
        this.count = i;
        this.secondCallback = function12;
        this.firstHandler = function2;
        this.secondHandler = function22;
        this.action = function0;
        this.fifthFlag = z5;
        this.otherItems = list2;
        this.firstSet = set;
        this.thirdMap = map3;
        this.secondSet = set2;
        this.thirdHandler = function23;
        this.thirdCallback = function13;
        this.fourthCallback = function14;
        this.scope = scope;
        this.resourceManager = audioResourceManager;
        this.changed = i2;
        this.changed1 = i3;
        this.changed2 = i4;
        this.defaults = i5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Re-runs DefaultArea, the preset area; it has no Function0 parameter and no defaults, so
        // action and defaults are not passed on. The second argument is not read.
        SoundsScreenContentKt.DefaultArea(this.items, this.firstState, this.secondState, (SnapshotStateMap) this.firstMap, (SnapshotStateMap) this.secondMap, this.audioManager, this.context, this.firstFlag, this.firstCallback, this.secondFlag, this.thirdFlag, this.fourthFlag, this.count, this.secondCallback, this.firstHandler, this.secondHandler, this.fifthFlag, this.otherItems, this.firstSet, this.thirdMap, this.secondSet, this.thirdHandler, this.thirdCallback, this.fourthCallback, this.scope, this.resourceManager, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), RecomposeScopeImplKt.updateChangedFlags(this.changed2));
        return Unit.INSTANCE;
    }
}
