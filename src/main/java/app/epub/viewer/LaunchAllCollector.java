package app.epub.viewer;

import kotlin.jvm.functions.Function2;

/**
 * Starts every viewer collector as a sibling child of one scope. If one fails, the rest are
 * cancelled through the scope.
 */
public final class LaunchAllCollector extends g9.i_2 implements Function2 {
    public Object scope;
    public final EpubViewerFragment fragment;

    public LaunchAllCollector(EpubViewerFragment fragment, e9.d_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final e9.d_2 create(Object obj, e9.d_2 completion) {
        LaunchAllCollector collector = new LaunchAllCollector(this.fragment, completion);
        collector.scope = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        LaunchAllCollector collector = (LaunchAllCollector) create(obj, (e9.d_2) completion);
        collector.invokeSuspend(a9.p_2.a);
        return a9.p_2.a;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f9.a_2 suspended = f9.a_2.COROUTINE_SUSPENDED;
        u9.G_2.J(obj);

        Fa.x_2 scope = (Fa.x_2) this.scope;
        EpubViewerFragment fragment = this.fragment;
        // Launch order sets only the start order. The collectors then run concurrently, and none
        // of them waits for another.
        Fa.z_2.t(scope, null, 0, new PubBoxCollector(fragment, null), 3);
        Fa.z_2.t(scope, null, 0, new ReaderResumeCoroutine(fragment, null), 3);
        Fa.z_2.t(scope, null, 0, new ReadParenthesesCollector(fragment, null), 3);
        Fa.z_2.t(scope, null, 0, new ColorSetCollector(fragment, null), 3);
        // This one launch passes an explicit dispatcher from the Fa.I_2 field, and the final
        // argument is 2 rather than 3. It is the only launch here with its own context.
        Fa.z_2.t(scope, Fa.I_2.a, 0, new StateCollector(fragment, null), 2);
        Fa.z_2.t(scope, null, 0, new BrightnessCollector2(fragment, null), 3);
        Fa.z_2.t(scope, null, 0, new KeepScreenOnCollector(fragment, null), 3);
        Fa.z_2.t(scope, null, 0, new PageTurnCollector(fragment, null), 3);
        Fa.z_2.t(scope, null, 0, new ViewStateCollector(fragment, null), 3);
        Fa.z_2.t(scope, null, 0, new ObserveViewModelCoroutine(fragment, null), 3);
        Fa.z_2.t(scope, null, 0, new ReaderChapterLoader(fragment, null), 3);
        Fa.z_2.t(scope, null, 0, new FlowCollectCoroutine(fragment, null), 3);
        Fa.z_2.t(scope, null, 0, new FlowCollectCoroutine2(fragment, null), 3);
        Fa.z_2.t(scope, null, 0, new SettingsCollector(fragment, null), 3);
        return a9.p_2.a;
    }
}
