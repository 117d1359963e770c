package app.epub.viewer;

import kotlin.jvm.functions.Function2;

/**
 * Starts the TTS-state and toolbar collectors together in the given scope.
 */
public final class LoadCollector extends g9.i_2 implements Function2 {
    public Object scope;
    public final EpubViewerFragment fragment;

    public LoadCollector(EpubViewerFragment fragment, e9.d_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final e9.d_2 create(Object obj, e9.d_2 completion) {
        LoadCollector collector = new LoadCollector(this.fragment, completion);
        collector.scope = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        LoadCollector collector = (LoadCollector) create(obj, (e9.d_2) completion);
        collector.invokeSuspend(a9.p_2.a);
        return a9.p_2.a;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f9.a_2 suspended = f9.a_2.COROUTINE_SUSPENDED;
        u9.G_2.J(obj);

        Fa.x_2 scope = (Fa.x_2) this.scope;
        EpubViewerFragment fragment = this.fragment;
        // The two collectors run concurrently. A failure in either one cancels the scope and
        // therefore the other.
        Fa.z_2.t(scope, null, 0, new TtsStateCollectCoroutine(fragment, null), 3);
        Fa.z_2.t(scope, null, 0, new ToolbarFlowCollector(fragment, null), 3);
        return a9.p_2.a;
    }
}
