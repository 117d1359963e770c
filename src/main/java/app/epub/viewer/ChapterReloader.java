/*
 * Coroutine body that, given a CoroutineScope, launches a HighlightLoadTrigger for the
 * HotHighlightFragment as a child job of that scope and returns Unit without waiting for it.
 * create builds a fresh instance for each invocation, carrying the same fragment and the new
 * scope. invoke then runs that copy's invokeSuspend.
 */
package app.epub.viewer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ChapterReloader extends SuspendLambda implements Function2 {
    /**
     * Scope received through create. It is read back as a CoroutineScope before the launch.
     */
    public Object scope;
    public final HotHighlightFragment chapterLoader;

    public ChapterReloader(HotHighlightFragment chapterLoader, Continuation continuation) {
        super(2, continuation);
        this.chapterLoader = chapterLoader;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        ChapterReloader copy = new ChapterReloader(chapterLoader, continuation);
        copy.scope = scope;
        return copy;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ChapterReloader copy = (ChapterReloader) create((CoroutineScope) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        copy.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        // The trigger runs as its own child job of the scope, so cancelling that scope also
        // cancels the trigger.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new HighlightLoadTrigger(chapterLoader, null));
        return Unit.INSTANCE;
    }
}
