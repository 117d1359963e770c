/*
 * Coroutine body that launches a PageLoadJob for the fragment in the scope it receives. invoke
 * routes through create so the scope is stored before invokeSuspend runs. invokeSuspend returns
 * Unit right after launching and does not wait for the job.
 */
package app.epub.viewer;

import kotlin.jvm.functions.Function2;

public final class StateSyncCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final EpubViewerFragment fragment;
    public Object scope;


    public StateSyncCoroutine(EpubViewerFragment fragment, kotlin.coroutines.Continuation c) {
        super(2, c);
        this.fragment = fragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation c) {
        StateSyncCoroutine coroutine = new StateSyncCoroutine(fragment, c);
        coroutine.scope = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StateSyncCoroutine coroutine = (StateSyncCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // PageLoadJob is given a null continuation. launch starts it as a child of the stored
        // scope, in that scope's own context.
        kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PageLoadJob(fragment, null));
        return kotlin.Unit.INSTANCE;
    }


}
