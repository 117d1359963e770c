package app.badge;

import kotlin.jvm.functions.Function2;

/**
 * Coroutine block that starts ReloadCollector in the scope it receives, so collection lives as
 * long as that scope.
 */
public final class ReloadLauncher extends g9.i_2 implements Function2<Fa.x_2, e9.d_2, Object> {
    public Object scope;
    public final SearchBottomSheet sheet;

    public ReloadLauncher(SearchBottomSheet searchBottomSheet, e9.d_2 continuation) {
        super(2, continuation);
        this.sheet = searchBottomSheet;
    }

    @Override
    public final e9.d_2 create(Object obj, e9.d_2 continuation) {
        ReloadLauncher reloadLauncher = new ReloadLauncher(this.sheet, continuation);
        reloadLauncher.scope = obj;
        return reloadLauncher;
    }

    @Override
    public final Object invoke(Fa.x_2 coroutineScope, e9.d_2 continuation) {
        return ((ReloadLauncher) create(coroutineScope, continuation)).invokeSuspend(a9.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f9.a_2 coroutineSuspended = f9.a_2.COROUTINE_SUSPENDED;
        u9.G_2.J(obj);
        // Launched as a child job and not awaited, so this block returns at once while collection
        // continues.
        Fa.z_2.t((Fa.x_2) this.scope, null, 0, new ReloadCollector(this.sheet, null), 3);
        return a9.p_2.a;
    }
}
