/*
 * Reacts to each ViewerBrightness value handed to it by updating the settings dialog's brightness
 * overlay. create stores the incoming value in a fresh instance, and invokeSuspend reads it back
 * and picks the overlay level.
 */
package app.reader.settings;

import kotlin.jvm.functions.Function2;

import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerBrightness;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

/**
 * BrightnessCollector
 * 밝기 설정 변경을 감지하고 처리
 */
public final class BrightnessCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create to the value being handled; invokeSuspend casts it to ViewerBrightness, so a
     * value of any other type fails there.
     */
    public Object brightness;
    public final ViewerSettingsDialog dialog;

    // 밝기 설정 변경 감지를 위한 콜렉터 생성
    public BrightnessCollector(ViewerSettingsDialog dialog, Continuation continuation) {
        super(2, continuation);
        this.dialog = dialog;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BrightnessCollector collector = new BrightnessCollector(this.dialog, continuation);
        collector.brightness = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument is cast to ViewerBrightness before create, so a wrong type fails here
        // rather than in the body.
        return ((BrightnessCollector) create((ViewerBrightness) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ViewerBrightness brightness = (ViewerBrightness) this.brightness;
        // When the device brightness flag is set, the fixed level 255 is used and the stored level
        // is ignored; otherwise a value whose getBrightness() is 120 sets the overlay to 120.
        if (brightness.isDeviceBright()) {
            this.dialog.setBrightnessOverlay(255);
        } else {
            this.dialog.setBrightnessOverlay(brightness.getBrightness());
        }
        return Unit.INSTANCE;
    }
}
