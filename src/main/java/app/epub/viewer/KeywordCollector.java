/*
 * Hands each new keyword string to the viewer's binding through a TextAlignWebCallback built with
 * mode 1. create stores the keyword in a fresh instance, and invoke runs the body without
 * suspending and returns Unit.
 */
package app.epub.viewer;

import kotlin.jvm.functions.Function2;

public final class KeywordCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object keyword;
    public final ViewerFragment fragment;

    public KeywordCollector(ViewerFragment viewerFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = viewerFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        KeywordCollector collector = new KeywordCollector(this.fragment, completion);
        collector.keyword = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        KeywordCollector collector = (KeywordCollector) create(obj, (kotlin.coroutines.Continuation) completion);
        collector.invokeSuspend(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);

        // The cast lets null through but throws if the value is not a String.
        String keyword = (String) this.keyword;
        ViewerFragment fragment = this.fragment;
        // Same path as SearchQueryCollector except for the final argument, 1 here and 0 there;
        // when the callback actually runs is decided by withBinding.
        fragment.withBinding(new TextAlignWebCallback(keyword, fragment, 1));
        return kotlin.Unit.INSTANCE;
    }
}
