package app.browse;

import u9.G_2;

import kotlin.jvm.functions.Function2;

/**
 * Coroutine block that starts SelectionStateCollector on a specific dispatcher instead of the
 * scope's own.
 */
public final class BackgroundLauncher extends g9.i_2 implements Function2<Fa.x_2, e9.d_2, Object> {
    public Object scope;
    public final ContentListFragment fragment;

    public BackgroundLauncher(ContentListFragment contentListFragment, e9.d_2 continuation) {
        super(2, continuation);
        this.fragment = contentListFragment;
    }

    @Override
    public final e9.d_2 create(Object obj, e9.d_2 continuation) {
        BackgroundLauncher backgroundLauncher = new BackgroundLauncher(this.fragment, continuation);
        backgroundLauncher.scope = obj;
        return backgroundLauncher;
    }

    @Override
    public final Object invoke(Fa.x_2 coroutineScope, e9.d_2 continuation) {
        return ((BackgroundLauncher) create(coroutineScope, continuation)).invokeSuspend(a9.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f9.a_2 coroutineSuspended = f9.a_2.COROUTINE_SUSPENDED;
        G_2.J(obj);
        Fa.x_2 coroutineScope = (Fa.x_2) this.scope;
        La.d_2 dispatcher = Fa.I_2.a;
        ContentListFragment contentListFragment = this.fragment;
        // Here the dispatcher is passed explicitly and the flag value is 2, unlike the sibling
        // launchers, which pass null and 3.
        Fa.z_2.t(coroutineScope, Ja.p_2.a, 0, new SelectionStateCollector(contentListFragment, null), 2);
        return a9.p_2.a;
    }
}
