/*
 * Supplies a value lazily through a no-argument Kotlin function, with kind picking which one. The
 * low kinds produce screen states, a dialog state, a network client and a toast state. The higher
 * kinds yield serialization descriptors for the JSON element types. The result is typed Object, so
 * each caller casts it to the type its kind implies.
 */
package org.cydarel.app.ui.starsky;

import org.cydarel.app.update.UpdateDialogKt;
import org.cydarel.app.utils.NetworkClient;
import org.cydarel.app.utils.ToastUtilsKt;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class ProviderAction implements Function0 {
    // Selects which value invoke provides.
    public final int kind;

    public ProviderAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        // Every path assigns result, because the default branch covers each kind not listed.
        Object result;
        // Kinds 0 to 4 call a create method each time invoke runs. Kinds 5 to 8 return the
        // descriptors of the JSON element kinds.
        switch (kind) {
            case 0:
                result = StarSkyScreenKt.createSelectedCategoryState();
                break;
            case 1:
                result = StarSkyScreenKt.createColumnsCountState();
                break;
            case 2:
                result = UpdateDialogKt.createDialogState();
                break;
            case 3:
                result = NetworkClient.createInstance();
                break;
            case 4:
                result = ToastUtilsKt.createToastState();
                break;
            case 5:
                result = JsonPrimitive.Companion.serializer().getDescriptor();
                break;
            case 6:
                result = JsonNull.INSTANCE.serializer().getDescriptor();
                break;
            case 7:
                // Kinds 5, 6, 8 and the default read an existing serializer's descriptor. Kind 7
                // instead builds a new primitive descriptor of STRING kind, named for JsonLiteral,
                // on every call.
                result = SerialDescriptorsKt.PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING.INSTANCE);
                break;
            case 8:
                result = JsonObject.Companion.serializer().getDescriptor();
                break;
            // Every kind above 8, or below 0, returns the JsonArray descriptor.
            default:
                result = JsonArray.Companion.serializer().getDescriptor();
                break;
        }
        return result;
    }
}
