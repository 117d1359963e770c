/*
 * Forwards each search query string to the viewer's binding inside a TextAlignWebCallback built
 * with mode 0. create holds the query in a fresh instance, and invoke runs the body immediately
 * and returns Unit.
 */
package app.epub.viewer;

import kotlin.jvm.functions.Function2;

public final class SearchQueryCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Cast to String in invokeSuspend; null passes the cast, and any non-String value throws.
     */
    public Object query;
    public final ViewerFragment fragment;

    public SearchQueryCollector(ViewerFragment viewerFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = viewerFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        SearchQueryCollector collector = new SearchQueryCollector(this.fragment, completion);
        collector.query = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        SearchQueryCollector collector = (SearchQueryCollector) create(obj, (kotlin.coroutines.Continuation) completion);
        collector.invokeSuspend(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);

        String query = (String) this.query;
        ViewerFragment fragment = this.fragment;
        // Differs from KeywordCollector only in the final argument, 0 here and 1 there; the
        // fragment is passed in as well, so the callback can reach it.
        fragment.withBinding(new TextAlignWebCallback(query, fragment, 0));
        return kotlin.Unit.INSTANCE;
    }
}
