package org.cydarel.app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Holds no captured state, so kind alone picks one of seventeen no-argument targets spread across
 * several files.
 */
public final class CardNoArgAction implements Function0 {
    // Selects which lambda body invoke runs
    public final int kind;

    /**
     * Callers pass literal kinds. Renumbering the cases silently changes what each caller runs.
     */
    public CardNoArgAction(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                MainScreenPageContentKt.noOpAction();
                return Unit.INSTANCE;
            }
            case 1: {
                return CardComponentsKt.CardNoArgAction();
            }
            case 2: {
                return CardComponentsKt.CardSeparator();
            }
            case 3: {
                return CardComponentsKt.CardSpacer();
            }
            case 4: {
                return FavoriteScreenKt.CardNoArgAction();
            }
            case 5: {
                return FavoriteScreenKt.CardNoArgSecondAction();
            }
            case 6: {
                return FavoriteScreenKt.CardNoArgThirdAction();
            }
            case 7: {
                return FloatingPlayButtonKt.CardNoArgAction();
            }
            case 8: {
                return FloatingPlayButtonKt.CardNoArgSecondAction();
            }
            case 9: {
                return SoundCardKt.CardNoArgAction();
            }
            case 10: {
                return SoundCardKt.CardNoArgSecondAction();
            }
            case 11: {
                return SoundsScreenContentKt.CardNoArgAction();
            }
            case 12: {
                return SoundsScreenContentKt.CardNoArgSecondAction();
            }
            case 13: {
                return SoundsScreenContentKt.CardNoArgThirdAction();
            }
            case 14: {
                return SoundsScreenKt.CardNoArgAction();
            }
            case 15: {
                return SoundsScreenKt.CardNoArgSecondAction();
            }
            // Kind 16 and any out-of-range value both end up here.
            default: {
                return SoundsScreenKt.CardNoArgThirdAction();
            }
        }
    }
}
