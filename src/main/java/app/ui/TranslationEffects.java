/*
 * Static one-line wrappers for view translation requests and responses and for render effects on
 * render nodes.
 */
package app.ui;

import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.view.autofill.AutofillId;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationCallback;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;

public abstract class TranslationEffects {
    public static void setTranslationText(ViewTranslationRequest.Builder builder, TranslationRequestValue value) {
        // The request and getTranslatedText use the same android:text key, so a response value is
        // read under the key the request was set with.
        builder.setValue("android:text", value);
    }

    public static RenderEffect createOffsetEffect() {
        // An offset of 0 by 0, so the effect shifts nothing.
        return RenderEffect.createOffsetEffect(0.0f, 0.0f);
    }

    public static TranslationResponseValue getTranslatedText(ViewTranslationResponse response) {
        return response.getValue("android:text");
    }

    public static ViewTranslationCallback castTranslationCallback(Object any) {
        // Unchecked cast: a non-callback object throws ClassCastException, while null passes
        // through.
        return (ViewTranslationCallback) any;
    }

    public static ViewTranslationRequest.Builder createTranslationRequestBuilder(AutofillId autofillId, long sessionId) {
        return new ViewTranslationRequest.Builder(autofillId, sessionId);
    }

    public static void noOp() {
    }

    public static void applyRenderEffect(RenderNode node, RenderEffect renderEffect) {
        node.setRenderEffect(renderEffect);
    }
}
