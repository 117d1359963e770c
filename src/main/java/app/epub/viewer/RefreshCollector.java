package app.epub.viewer;

import kotlin.jvm.functions.Function2;

/**
 * Starts the highlight search collector in the scope it receives.
 */
public final class RefreshCollector extends g9.i_2 implements Function2 {
    public Object scope;
    public final HotHighlightFragment fragment;

    public RefreshCollector(HotHighlightFragment hotHighlightFragment, e9.d_2 continuation) {
        super(2, continuation);
        this.fragment = hotHighlightFragment;
    }

    @Override
    public final e9.d_2 create(Object obj, e9.d_2 completion) {
        RefreshCollector collector = new RefreshCollector(this.fragment, completion);
        collector.scope = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        RefreshCollector collector = (RefreshCollector) create(obj, (e9.d_2) completion);
        collector.invokeSuspend(a9.p_2.a);
        return a9.p_2.a;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f9.a_2 suspended = f9.a_2.COROUTINE_SUSPENDED;
        u9.G_2.J(obj);

        // The search collector is cancelled along with this scope.
        Fa.z_2.t((Fa.x_2) this.scope, null, 0, new HighlightSearchCollector(this.fragment, null), 3);
        return a9.p_2.a;
    }
}
