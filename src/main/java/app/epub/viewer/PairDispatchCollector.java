package app.epub.viewer;

import kotlin.jvm.functions.Function2;

/**
 * Splits an emitted pair of strings and applies both to the views in a single binding action.
 */
public final class PairDispatchCollector extends g9.i_2 implements Function2 {
    public Object update;
    public final EpubViewerFragment fragment;

    public PairDispatchCollector(EpubViewerFragment fragment, e9.d_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final e9.d_2 create(Object obj, e9.d_2 completion) {
        PairDispatchCollector collector = new PairDispatchCollector(this.fragment, completion);
        collector.update = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        PairDispatchCollector collector = (PairDispatchCollector) create(obj, (e9.d_2) completion);
        collector.invokeSuspend(a9.p_2.a);
        return a9.p_2.a;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f9.a_2 suspended = f9.a_2.COROUTINE_SUSPENDED;
        u9.G_2.J(obj);

        a9.g_2 update = (a9.g_2) this.update;
        // Both halves of the pair are cast to String. A pair holding any other type throws
        // ClassCastException here.
        String first = (String) update.a;
        String second = (String) update.b;
        EpubViewerFragment fragment = this.fragment;
        // The binding action is passed the constant 0 along with both strings.
        fragment.runWithBinding(new ViewBindingAction2(0, first, second));
        return a9.p_2.a;
    }
}
