/*
 * Suspend lambda whose body blocks on a Glide FutureTarget and returns its value, so the coroutine
 * thread waits until the load finishes. create ignores the scope argument and reuses the same
 * target, and invoke builds a fresh instance and runs its body with Unit.
 */
package app.wallpaper;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

/** 코루틴 안에서 source.get()을 호출해 그 값을 그대로 돌려주는 람다 */
public final class ValueSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final com.bumptech.glide.request.FutureTarget source;

    public ValueSuspendLambda(com.bumptech.glide.request.FutureTarget source, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.source = source;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ValueSuspendLambda(source, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ValueSuspendLambda) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume is rethrown before get() is attempted.
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            return source.get();
        } catch (InterruptedException e) {
            // The interrupt flag is set again before wrapping, so code further up can still see
            // that the thread was interrupted.
            Thread.currentThread().interrupt();
            throw new RuntimeException(e);
        } catch (java.util.concurrent.ExecutionException e) {
            // The load's own failure arrives wrapped in ExecutionException and is rethrown wrapped
            // once more in an unchecked exception.
            throw new RuntimeException(e);
        }
    }
}
