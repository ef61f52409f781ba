/*
 * Single-argument callback used in three places, chosen by kind. It handles a dialog entry's
 * disposable effect, a pager page change and a language choice. The three Object fields change
 * meaning with kind, so each constructor call must pass values matching the casts in that kind's
 * branch.
 */
package app.screens;

import android.content.Context;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import org.cydarel.app.i18n.LanguageManager;
import org.cydarel.app.novel.NovelScreenKt;
import org.cydarel.app.ui.settings.SettingsScreenKt;

public final class DialogScreenLambda implements Function1 {
    /**
     * 0 selects the dialog effect, 1 the pager scroll, and any other value the language selection.
     */
    public final int kind;
    public final Object context;
    public final Object content;
    public final Object state;

    public DialogScreenLambda(Object context, Object content, Object state, int kind) {
        this.kind = kind;
        this.context = context;
        this.content = content;
        this.state = state;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0: {
                // Marks the entry as shown until the effect is disposed.
                DisposableEffectScope scope = (DisposableEffectScope) argument;
                c0.d_2 entry = (c0.d_2) this.content;
                SnapshotStateList backStack = (SnapshotStateList) this.context;
                // add appends even if the entry is already present, and the matching dispose
                // removes one occurrence.
                backStack.add(entry);
                // The returned result is what Compose disposes, undoing this add and passing the
                // entry to the navigator.
                return new DialogDisposableResult((DialogScreenNavigator) this.state, entry, backStack);
            }
            case 1: {
                // The argument is unboxed as the target page index, so a null argument throws.
                int page = (Integer) argument;
                PagerState pagerState = (PagerState) this.content;
                MutableState mutableState = (MutableState) this.state;
                return NovelScreenKt.scrollToPage((CoroutineScope) this.context, pagerState, mutableState, page);
            }
            default: {
                LanguageManager.Language language = (LanguageManager.Language) argument;
                // The context, callback, state and chosen language are forwarded, and that call's
                // result is returned.
                return SettingsScreenKt.onLanguageSelected((Context) this.context, (Function1) this.content, (MutableState) this.state, language);
            }
        }
    }
}
