package app.browse;

import u9.G_2;

import kotlin.jvm.functions.Function2;

/**
 * Coroutine block that starts ListStateCollector in the received scope so the fragment follows
 * list state.
 */
public final class ItemLoadLauncher extends g9.i_2 implements Function2<Fa.x_2, e9.d_2, Object> {
    public Object scope;
    public final ContentListFragment fragment;

    public ItemLoadLauncher(ContentListFragment contentListFragment, e9.d_2 continuation) {
        super(2, continuation);
        this.fragment = contentListFragment;
    }

    @Override
    public final e9.d_2 create(Object obj, e9.d_2 continuation) {
        ItemLoadLauncher itemLoadLauncher = new ItemLoadLauncher(this.fragment, continuation);
        itemLoadLauncher.scope = obj;
        return itemLoadLauncher;
    }

    @Override
    public final Object invoke(Fa.x_2 coroutineScope, e9.d_2 continuation) {
        return ((ItemLoadLauncher) create(coroutineScope, continuation)).invokeSuspend(a9.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f9.a_2 coroutineSuspended = f9.a_2.COROUTINE_SUSPENDED;
        G_2.J(obj);
        // Launched as a child job and not awaited; it stops when the receiving scope is cancelled.
        Fa.z_2.t((Fa.x_2) this.scope, null, 0, new ListStateCollector(this.fragment, null), 3);
        return a9.p_2.a;
    }
}
