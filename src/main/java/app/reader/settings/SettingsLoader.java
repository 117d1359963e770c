/*
 * Starts the settings dialog's state collectors in a scope received as the coroutine's receiver.
 * create stores that scope in result, and invokeSuspend launches four child coroutines: one each
 * for the color set, brightness, page turning and general settings collectors, all bound to the
 * same dialog. The body returns right after launching without waiting, so the collectors run
 * concurrently as children of that scope.
 */
package app.reader.settings;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

/**
 * SettingsLoader
 * 설정 상태를 수집하는 코루틴들을 실행하는 클래스
 */
public final class SettingsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the CoroutineScope given to create; invokeSuspend casts it back, so create must have
     * run before the body.
     */
    public Object result;
    public final ViewerSettingsDialog dialog;

    // 새로운 설정 로더 생성
    public SettingsLoader(ViewerSettingsDialog dialog, Continuation continuation) {
        super(2, continuation);
        this.dialog = dialog;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SettingsLoader loader = new SettingsLoader(this.dialog, continuation);
        loader.result = obj;
        return loader;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SettingsLoader) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.result;
        // Each launch uses the empty context and default start, so the child inherits the scope's
        // context and is scheduled immediately.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> new ColorSetCollector(this.dialog).collect(launchContinuation));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> new BrightnessCollector2(this.dialog).collect(launchContinuation));
        // Unlike the other three, this collector also receives the child coroutine's own scope.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> new PageTurningCollector(launchScope, this.dialog).collect(launchContinuation));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> new SettingsCollector(this.dialog).collect(launchContinuation));
        return Unit.INSTANCE;
    }
}
