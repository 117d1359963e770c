/*
 * Coroutine body that, once started in a scope, launches an EpubFileExistsChecker for the same
 * fragment and adapter as a child job and finishes at once. create builds a fresh instance
 * carrying the scope, and invoke runs that instance straight away.
 */
package app.detail;

import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment;

import app.detail2.ContentDetailAdapter2;
import coroutines.CoroutineLauncher;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ContentLaunchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DetailFragment host;
    public final ContentDetailAdapter2 source;
    /**
     * Set only by create and read by invokeSuspend as the scope to launch into.
     */
    public Object scope;

    public ContentLaunchCoroutine(DetailFragment contentDetailFragment, ContentDetailAdapter2 contentDetailAdapter2, Continuation continuation) {
        super(2, continuation);
        this.host = contentDetailFragment;
        this.source = contentDetailAdapter2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ContentLaunchCoroutine coroutine = new ContentLaunchCoroutine(this.host, this.source, continuation);
        coroutine.scope = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ContentLaunchCoroutine coroutine = (ContentLaunchCoroutine)
                create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // Whatever invokeSuspend returns is discarded; invoke always reports Unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in on resume is rethrown here, before any work starts.
        ResultKt.throwOnFailure(obj);
        // The child is launched without waiting for it, so this body completes right after
        // scheduling the check.
        CoroutineLauncher.launch((CoroutineScope) this.scope, null, 0,
                new EpubFileExistsChecker(this.host, this.source, null), 3);
        return Unit.INSTANCE;
    }
}
