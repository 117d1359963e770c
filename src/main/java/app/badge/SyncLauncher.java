package app.badge;

import kotlin.jvm.functions.Function2;

/**
 * Coroutine block that starts SyncCollector in the scope it receives and returns without waiting
 * for it.
 */
public final class SyncLauncher extends g9.i_2 implements Function2<Fa.x_2, e9.d_2, Object> {
    public Object scope;
    public final SearchBottomSheet sheet;

    public SyncLauncher(SearchBottomSheet searchBottomSheet, e9.d_2 continuation) {
        super(2, continuation);
        this.sheet = searchBottomSheet;
    }

    @Override
    public final e9.d_2 create(Object obj, e9.d_2 continuation) {
        SyncLauncher syncLauncher = new SyncLauncher(this.sheet, continuation);
        syncLauncher.scope = obj;
        return syncLauncher;
    }

    @Override
    public final Object invoke(Fa.x_2 coroutineScope, e9.d_2 continuation) {
        return ((SyncLauncher) create(coroutineScope, continuation)).invokeSuspend(a9.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f9.a_2 coroutineSuspended = f9.a_2.COROUTINE_SUSPENDED;
        u9.G_2.J(obj);
        // Fire-and-forget child launch; cancelling the receiving scope also stops the collector.
        Fa.z_2.t((Fa.x_2) this.scope, null, 0, new SyncCollector(this.sheet, null), 3);
        return a9.p_2.a;
    }
}
