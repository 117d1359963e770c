package app.epub.viewer;

import kotlin.jvm.functions.Function2;

/**
 * Runs once with the coroutine scope as its value and starts a child collector inside that scope.
 */
public final class ReadyStateCollector extends g9.i_2 implements Function2 {
    public Object scope;
    public final ViewerFragment fragment;

    public ReadyStateCollector(ViewerFragment viewerFragment, e9.d_2 continuation) {
        super(2, continuation);
        this.fragment = viewerFragment;
    }

    @Override
    public final e9.d_2 create(Object obj, e9.d_2 completion) {
        ReadyStateCollector collector = new ReadyStateCollector(this.fragment, completion);
        collector.scope = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        ReadyStateCollector collector = (ReadyStateCollector) create(obj, (e9.d_2) completion);
        collector.invokeSuspend(a9.p_2.a);
        return a9.p_2.a;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f9.a_2 suspended = f9.a_2.COROUTINE_SUSPENDED;
        u9.G_2.J(obj);

        // Launches a child coroutine with default context and start mode, so it is cancelled when
        // this scope is cancelled.
        Fa.z_2.t((Fa.x_2) this.scope, null, 0, new ReaderStateCollector4(this.fragment, null), 3);
        return a9.p_2.a;
    }
}
