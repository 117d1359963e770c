/*
 * Acts as an error handler in the shape a flow's catch takes: a function of a collector, a
 * throwable and a continuation that prints the throwable through BindingUtils and completes with
 * Unit. invoke ignores the collector, builds a new instance with arity 3 and a matching index,
 * stores the throwable on it and runs its invokeSuspend at once. The body has no suspension point,
 * so printing finishes within that call and Unit is its result. The instance invoke is called on
 * is left unchanged and can be invoked again for later errors.
 */
package app.detail4;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import kr.co.quasanex.youngkangapp.common.BindingUtils;

public final class PrintErrorCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Copied into each instance invoke builds. For index 0 to 6 the copy keeps the same value. Any
     * other value, say 9, gives a copy with index 7, which then takes the default branch of
     * invokeSuspend.
     */
    public final int index;
    /**
     * Filled in by invoke on the new instance it builds, not on the instance invoke was called on.
     */
    public Throwable error;
    public PrintErrorCoroutine(int arity, int index, Continuation completion) {
        // The arity goes straight to SuspendLambda; invoke always passes 3, matching its three
        // parameters.
        super(arity, completion);
        this.index = index;
    }

    /** A handler not yet running in a coroutine, as a flow's catch takes it. */
    public PrintErrorCoroutine(int arity, int index) {
        this(arity, index, null);
    }


    // Every variant prints the caught error; the index only tells the call sites apart.
    @Override
    public final Object invoke(Object collector, Object error, Object completion) {

        // The caller's continuation becomes the completion of the new instance.
        Continuation continuation = (Continuation) completion;
        switch(this.index){
            case 0: {
                PrintErrorCoroutine coroutine = new PrintErrorCoroutine(3, 0, continuation);
                coroutine.error = (Throwable) error;
                // Started with Unit as the result, so throwOnFailure in the body passes and the
                // error is printed before invoke returns.
                return coroutine.invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                PrintErrorCoroutine coroutine = new PrintErrorCoroutine(3, 1, continuation);
                coroutine.error = (Throwable) error;
                return coroutine.invokeSuspend(Unit.INSTANCE);
            }
            case 2: {
                PrintErrorCoroutine coroutine = new PrintErrorCoroutine(3, 2, continuation);
                coroutine.error = (Throwable) error;
                return coroutine.invokeSuspend(Unit.INSTANCE);
            }
            case 3: {
                PrintErrorCoroutine coroutine = new PrintErrorCoroutine(3, 3, continuation);
                coroutine.error = (Throwable) error;
                return coroutine.invokeSuspend(Unit.INSTANCE);
            }
            case 4: {
                PrintErrorCoroutine coroutine = new PrintErrorCoroutine(3, 4, continuation);
                coroutine.error = (Throwable) error;
                return coroutine.invokeSuspend(Unit.INSTANCE);
            }
            case 5: {
                PrintErrorCoroutine coroutine = new PrintErrorCoroutine(3, 5, continuation);
                coroutine.error = (Throwable) error;
                return coroutine.invokeSuspend(Unit.INSTANCE);
            }
            case 6: {
                PrintErrorCoroutine coroutine = new PrintErrorCoroutine(3, 6, continuation);
                coroutine.error = (Throwable) error;
                return coroutine.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                PrintErrorCoroutine coroutine = new PrintErrorCoroutine(3, 7, continuation);
                coroutine.error = (Throwable) error;
                return coroutine.invokeSuspend(Unit.INSTANCE);
            }
        }

    }

    @Override
    public final Object invokeSuspend(Object result) {

        switch(this.index){
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failure result is rethrown here and nothing is printed.
                ResultKt.throwOnFailure(result);
                Throwable error = this.error;
                // Reads the throwable that invoke stored on this instance.
                BindingUtils.INSTANCE.printErrorMessage(error);
                return Unit.INSTANCE;
            }
            case 1: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Throwable error = this.error;
                BindingUtils.INSTANCE.printErrorMessage(error);
                return Unit.INSTANCE;
            }
            case 2: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Throwable error = this.error;
                BindingUtils.INSTANCE.printErrorMessage(error);
                return Unit.INSTANCE;
            }
            case 3: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Throwable error = this.error;
                BindingUtils.INSTANCE.printErrorMessage(error);
                return Unit.INSTANCE;
            }
            case 4: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Throwable error = this.error;
                BindingUtils.INSTANCE.printErrorMessage(error);
                return Unit.INSTANCE;
            }
            case 5: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Throwable error = this.error;
                BindingUtils.INSTANCE.printErrorMessage(error);
                return Unit.INSTANCE;
            }
            case 6: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Throwable error = this.error;
                BindingUtils.INSTANCE.printErrorMessage(error);
                return Unit.INSTANCE;
            }
            // Reached by index 7, which invoke gives to every index outside 0 to 6.
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Throwable error = this.error;
                BindingUtils.INSTANCE.printErrorMessage(error);
                return Unit.INSTANCE;
            }
        }

    }
}
