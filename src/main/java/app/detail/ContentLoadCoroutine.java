/*
 * Coroutine body that launches a DetailLoadCoroutine for the same ContentDetailFragment inside the
 * scope it receives, then returns Unit without waiting. create copies the fragment into a new
 * instance and stores the scope; invoke builds that instance and runs it once.
 */
package app.detail;

import coroutines.CoroutineLauncher;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ContentLoadCoroutine extends SuspendLambda implements Function2 {
    /**
     * Only create assigns this; invokeSuspend uses it as the scope of the launched child.
     */
    public Object scope;
    public final ContentDetailFragment host;

    public ContentLoadCoroutine(ContentDetailFragment contentDetailFragment, Continuation continuation) {
        super(2, continuation);
        this.host = contentDetailFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ContentLoadCoroutine coroutine = new ContentLoadCoroutine(this.host, continuation);
        coroutine.scope = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ContentLoadCoroutine coroutine = (ContentLoadCoroutine)
                create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed on resume is rethrown here, so nothing is launched in that case.
        ResultKt.throwOnFailure(obj);
        CoroutineLauncher.launch((CoroutineScope) this.scope, null, 0,
                new DetailLoadCoroutine(this.host, null), 3);
        return Unit.INSTANCE;
    }
}
