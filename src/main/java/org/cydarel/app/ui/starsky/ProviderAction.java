package org.cydarel.app.ui.starsky;

import org.cydarel.app.update.UpdateDialogKt;
import org.cydarel.app.utils.NetworkClient;
import org.cydarel.app.utils.ToastUtilsKt;

import w1.e_2;
import w1.o_2;
import w1.t_2;

/**
 * Captures no state, so kind alone decides the result.
 */
public final class ProviderAction implements X0.a_2 {
    // Selects which value invoke provides.
    public final int kind;

    public ProviderAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object result;
        // Kinds 0 to 4 call a create method each time invoke runs. Kinds 5 to 8 read static fields
        // without calling anything.
        switch (kind) {
            case 0:
                result = StarSkyScreenKt.createInitialState();
                break;
            case 1:
                result = StarSkyScreenKt.createDefaultState();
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
                result = t_2.b;
                break;
            case 6:
                result = w1.q_2.b;
                break;
            case 7:
                result = o_2.a;
                break;
            case 8:
                result = w1.s_2.b;
                break;
            // Every kind above 8, or below 0, returns e_2.b.
            default:
                result = e_2.b;
                break;
        }
        return result;
    }
}
