package app.epub.viewer;

import kotlin.jvm.functions.Function2;

/**
 * Forwards each keyword to the fragment's binding through the same web callback, here with kind 1.
 */
public final class KeywordCollector extends g9.i_2 implements Function2 {
    public Object keyword;
    public final ViewerFragment fragment;

    public KeywordCollector(ViewerFragment viewerFragment, e9.d_2 continuation) {
        super(2, continuation);
        this.fragment = viewerFragment;
    }

    @Override
    public final e9.d_2 create(Object obj, e9.d_2 completion) {
        KeywordCollector collector = new KeywordCollector(this.fragment, completion);
        collector.keyword = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        KeywordCollector collector = (KeywordCollector) create(obj, (e9.d_2) completion);
        collector.invokeSuspend(a9.p_2.a);
        return a9.p_2.a;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f9.a_2 suspended = f9.a_2.COROUTINE_SUSPENDED;
        u9.G_2.J(obj);

        String keyword = (String) this.keyword;
        ViewerFragment fragment = this.fragment;
        // Kind 1 tells this keyword call apart from the kind 0 query call.
        fragment.withBinding(new TextAlignWebCallback(keyword, fragment, 1));
        return a9.p_2.a;
    }
}
