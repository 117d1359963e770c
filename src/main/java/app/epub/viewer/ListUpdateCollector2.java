package app.epub.viewer;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Sends each emitted page list to the page adapter.
 */
public final class ListUpdateCollector2 extends g9.i_2 implements Function2 {
    public Object pages;
    public final EpubViewerFragment fragment;

    public ListUpdateCollector2(EpubViewerFragment fragment, e9.d_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final e9.d_2 create(Object obj, e9.d_2 completion) {
        ListUpdateCollector2 collector = new ListUpdateCollector2(this.fragment, completion);
        collector.pages = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        ListUpdateCollector2 collector = (ListUpdateCollector2) create(obj, (e9.d_2) completion);
        collector.invokeSuspend(a9.p_2.a);
        return a9.p_2.a;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f9.a_2 suspended = f9.a_2.COROUTINE_SUSPENDED;
        u9.G_2.J(obj);

        List pages = (List) this.pages;
        EpubViewerFragment fragment = this.fragment;
        // submitList replaces the whole list, so each emission must hold every page, not just the
        // changes.
        fragment.pageAdapter.submitList(pages);
        return a9.p_2.a;
    }
}
