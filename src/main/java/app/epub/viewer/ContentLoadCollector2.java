package app.epub.viewer;

import kotlin.jvm.functions.Function2;

/**
 * Launches the settings flow collector as a child of the scope it receives.
 */
public final class ContentLoadCollector2 extends g9.i_2 implements Function2 {
    public Object scope;
    public final EpubViewerFragment fragment;

    public ContentLoadCollector2(EpubViewerFragment fragment, e9.d_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final e9.d_2 create(Object obj, e9.d_2 completion) {
        ContentLoadCollector2 collector = new ContentLoadCollector2(this.fragment, completion);
        collector.scope = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        ContentLoadCollector2 collector = (ContentLoadCollector2) create(obj, (e9.d_2) completion);
        collector.invokeSuspend(a9.p_2.a);
        return a9.p_2.a;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f9.a_2 suspended = f9.a_2.COROUTINE_SUSPENDED;
        u9.G_2.J(obj);

        Fa.x_2 scope = (Fa.x_2) this.scope;
        EpubViewerFragment fragment = this.fragment;
        SettingsFlowCollector collector = new SettingsFlowCollector(fragment, null);
        // Default context and start mode apply, so this child is cancelled when the scope is
        // cancelled.
        Fa.z_2.t(scope, null, 0, collector, 3);
        return a9.p_2.a;
    }
}
