/*
 * Flow error handler that prints the throwable it receives through BindingUtils and completes with
 * Unit. LoadItemsCoroutine attaches it to its save flow.
 */
package app.content;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import kr.co.quasanex.youngkangapp.common.BindingUtils;

public final class PrintErrorCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable L$0;

    public PrintErrorCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object flowCollector, Object th, Object continuation) {
        // Each call builds a fresh instance to hold its throwable, so one handler object can serve
        // several failures. The collector argument is not used.
        PrintErrorCoroutine printErrorCoroutine = new PrintErrorCoroutine(3, (Continuation) continuation);
        printErrorCoroutine.L$0 = (Throwable) th;
        return printErrorCoroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        BindingUtils.INSTANCE.printErrorMessage(this.L$0);
        return Unit.INSTANCE;
    }
}
