package app.epub.viewer;

import kotlin.jvm.functions.Function2;

/**
 * Forwards each query string to the fragment's binding through a web callback of kind 0.
 */
public final class SearchQueryCollector extends g9.i_2 implements Function2 {
    public Object query;
    public final ViewerFragment fragment;

    public SearchQueryCollector(ViewerFragment viewerFragment, e9.d_2 continuation) {
        super(2, continuation);
        this.fragment = viewerFragment;
    }

    @Override
    public final e9.d_2 create(Object obj, e9.d_2 completion) {
        SearchQueryCollector collector = new SearchQueryCollector(this.fragment, completion);
        collector.query = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        SearchQueryCollector collector = (SearchQueryCollector) create(obj, (e9.d_2) completion);
        collector.invokeSuspend(a9.p_2.a);
        return a9.p_2.a;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f9.a_2 suspended = f9.a_2.COROUTINE_SUSPENDED;
        u9.G_2.J(obj);

        String query = (String) this.query;
        ViewerFragment fragment = this.fragment;
        // The work is passed to withBinding instead of touching the views directly, so it runs
        // only when the fragment's binding is available.
        fragment.withBinding(new TextAlignWebCallback(query, fragment, 0));
        return a9.p_2.a;
    }
}
