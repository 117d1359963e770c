package app.epub.viewer;

import kotlin.jvm.functions.Function2;

/**
 * Uses the scope it receives to start the session-state collector as a child coroutine.
 */
public final class ListenerCollector extends g9.i_2 implements Function2 {
    public Object scope;
    public final ViewerFragment fragment;

    public ListenerCollector(ViewerFragment viewerFragment, e9.d_2 continuation) {
        super(2, continuation);
        this.fragment = viewerFragment;
    }

    @Override
    public final e9.d_2 create(Object obj, e9.d_2 completion) {
        ListenerCollector collector = new ListenerCollector(this.fragment, completion);
        collector.scope = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        ListenerCollector collector = (ListenerCollector) create(obj, (e9.d_2) completion);
        collector.invokeSuspend(a9.p_2.a);
        return a9.p_2.a;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f9.a_2 suspended = f9.a_2.COROUTINE_SUSPENDED;
        u9.G_2.J(obj);

        // The child coroutine lives only as long as this scope and is cancelled with it.
        Fa.z_2.t((Fa.x_2) this.scope, null, 0, new SessionStateCollector(this.fragment, null), 3);
        return a9.p_2.a;
    }
}
