/*
 * A suspend lambda over a CoroutineScope that starts two jobs for a TableOfContentsSheet. create
 * copies the captured model into a fresh instance and stores the scope in L$0. invoke runs create
 * and then invokeSuspend at once. invokeSuspend hands ColorSetLauncher and ChapterListLauncher,
 * both built for the same model, to CoroutineLauncher.launch$default on that scope, one after the
 * other. Nothing here suspends or waits on those jobs, and Unit is returned right after both are
 * handed off.
 */
package app.startup;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import scope.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;

public final class InitJobsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The scope passed to create; invokeSuspend casts it back, so it must be a CoroutineScope.
     */
    public Object L$0;
    public final TableOfContentsSheet $model;

    public InitJobsCoroutine(TableOfContentsSheet model, Continuation continuation) {
        super(2, continuation);
        this.$model = model;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        InitJobsCoroutine coroutine = new InitJobsCoroutine(this.$model, continuation);
        coroutine.L$0 = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        InitJobsCoroutine coroutine = (InitJobsCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed result is a failure, before either job is started.
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.L$0;
        TableOfContentsSheet model = this.$model;
        CoroutineLauncher.launch$default(scope, null, 0, new ColorSetLauncher(model, null), 3);
        CoroutineLauncher.launch$default(scope, null, 0, new ChapterListLauncher(model, null), 3);
        return Unit.INSTANCE;
    }
}
