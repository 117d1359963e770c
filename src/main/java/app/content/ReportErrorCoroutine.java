/*
 * Flow error handler used by LoadClipsCoroutine. It prints the throwable given to it through
 * BindingUtils and completes with Unit.
 */
package app.content;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import kr.co.quasanex.youngkangapp.common.BindingUtils;

public final class ReportErrorCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable L$0;

    public ReportErrorCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object flowCollector, Object th, Object continuation) {
        // A new instance per call keeps the throwable in L$0 for invokeSuspend. The collector
        // argument is ignored, and the arity is fixed at 3 to match Function3.
        ReportErrorCoroutine reportErrorCoroutine = new ReportErrorCoroutine(3, (Continuation) continuation);
        reportErrorCoroutine.L$0 = (Throwable) th;
        return reportErrorCoroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        BindingUtils.INSTANCE.printErrorMessage(this.L$0);
        return Unit.INSTANCE;
    }
}
