package org.cydarel.app.ui;

import kotlin.Unit;
import android.content.Context;

import androidx.compose.animation.AnimatedContentTransitionScope;

import kotlin.jvm.functions.Function1;

import org.cydarel.app.audio.model.SoundMetadata;

/**
 * This single-argument function captures no values. The index alone decides both the target and
 * the argument type it expects.
 */
public final class ValueMapper implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int index;

    public ValueMapper(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Indexes 4 to 9, 11, 12 and 18 unbox a Boolean, and 14, 20 and the default unbox an
        // Integer. For these, a null or differently typed argument throws before the target runs.
        // Index 17 passes the Boolean still boxed, so it is the only Boolean case that lets null
        // through.
        switch (this.index) {
            case 0:
                return FavoriteScreenKt$FavoriteScreen$8.invoke$lambda$1((LocalAudioFile) obj);
            case 1:
                return FloatingPlayButtonKt.invoke$lambda$10((FloatingPlayItem) obj);
            case 2:
                return LocalAudioScreenKt$LocalAudioScreen$5$2$1$4$3.invoke$lambda$1((LocalAudioFile) obj);
            case 3:
                return MainScreenTabContent.createTabTransition((AnimatedContentTransitionScope) obj);
            case 4:
                return CardComponentsKt.invoke$lambda$1(((Boolean) obj).booleanValue());
            case 5:
                return CardComponentsKt.invoke$lambda$11(((Boolean) obj).booleanValue());
            case 6:
                return CardComponentsKt.invoke$lambda$13(((Boolean) obj).booleanValue());
            case 7:
                return CardComponentsKt.invoke$lambda$3(((Boolean) obj).booleanValue());
            case 8:
                return FavoriteScreenKt.invoke$lambda$10(((Boolean) obj).booleanValue());
            case 9:
                return FloatingPlayButtonKt.invoke$lambda$8(((Boolean) obj).booleanValue());
            case 10:
                return FloatingPlayButtonKt.invoke$lambda$6((SoundMetadata) obj);
            case 11:
                return SoundCardKt.invoke$lambda$0(((Boolean) obj).booleanValue());
            case 12:
                return SoundCardKt.invoke$lambda$4$lambda$3(((Boolean) obj).booleanValue());
            case 13:
                return SoundComponentsKt.invoke$lambda$0((Context) obj);
            case 14:
                return SoundsScreenContentKt.invoke$lambda$2(((Integer) obj).intValue());
            case 15:
                return SoundsScreenContentKt.invoke$lambda$24$lambda$1$lambda$0((SoundMetadata) obj);
            case 16:
                return SoundsScreenContentKt.invoke$lambda$26$lambda$1((SoundMetadata) obj);
            case 17:
                return SoundsScreenContentKt.invoke$lambda$6((Boolean) obj);
            case 18:
                return SoundsScreenContentKt.invoke$lambda$8(((Boolean) obj).booleanValue());
            case 19:
                return SoundsScreenKt.invoke$lambda$2((BackgroundSelection) obj);
            case 20:
                return SoundsScreenKt.invoke$lambda$4(((Integer) obj).intValue());
            // Any index above 20, or any negative index, lands here and expects an Integer.
            default:
                return SoundsScreenKt.invoke$lambda$5(((Integer) obj).intValue());
        }
    }
}
