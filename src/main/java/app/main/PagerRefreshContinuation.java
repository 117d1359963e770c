/*
 * Coroutine body that looks up the BannerPagerAdapter's ViewPager2 and runs setupPager on it.
 * create makes a fresh instance bound to the same host for each start, and invoke builds one with
 * the given continuation and runs invokeSuspend with Unit. The body never suspends: it finishes in
 * one step and returns Unit whether or not a pager was found.
 */
package app.main;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PagerRefreshContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BannerPagerAdapter host;

    public PagerRefreshContinuation(BannerPagerAdapter host, Continuation continuation) {
        super(2, continuation);
        this.host = host;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PagerRefreshContinuation(host, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((PagerRefreshContinuation) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the coroutine was resumed with one, before any pager work is
        // done.
        ResultKt.throwOnFailure(result);
        ViewPager2 viewPager = host.getPager();
        // With no pager yet there is nothing to set up, so it returns without calling setupPager.
        if (viewPager == null) {
            return Unit.INSTANCE;
        }
        host.setupPager(viewPager);
        return Unit.INSTANCE;
    }
}
