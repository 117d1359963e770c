/*
 * Launches the dialog's bottom-info collector in a scope supplied as the coroutine's receiver.
 * create stores that scope in a new instance, and invokeSuspend starts one child coroutine in it,
 * then returns without waiting for it.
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
 * ViewModelCollector
 * 전달받은 스코프에서 하단 정보 수집 코루틴을 실행하는 클래스
 */
public final class ViewModelCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The scope passed to create; invokeSuspend reads it back with a cast to CoroutineScope.
     */
    public Object result;
    public final ViewerSettingsDialog dialog;

    // 새로운 뷰모델 수집기 생성
    public ViewModelCollector(ViewerSettingsDialog dialog, Continuation continuation) {
        super(2, continuation);
        this.dialog = dialog;
    }

    // 코루틴을 생성
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ViewModelCollector collector = new ViewModelCollector(this.dialog, continuation);
        collector.result = obj;
        return collector;
    }

    // 코루틴을 실행하고 결과를 반환
    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ViewModelCollector) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    // 실제 비동기 작업을 수행하는 메서드로 하단 정보 수집기를 실행
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The child inherits the scope's context and runs until the collect call returns or the
        // scope is cancelled. Any failure from a prior resume is already rethrown above, so in
        // that case nothing is launched.
        BuildersKt.launch((CoroutineScope) this.result, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> new BottomInfoCollector(this.dialog).collect(launchContinuation));
        return Unit.INSTANCE;
    }
}
