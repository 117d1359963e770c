package app.viewer.dialog;

import kotlin.jvm.functions.Function2;

public final class StartCollector extends g9.i_2 implements Function2 {
    public Object scope;
    public final BottomInfoDialogFragment owner;

    public StartCollector(final BottomInfoDialogFragment owner, final e9.d_2 continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    /**
     * Each run gets a new instance holding its own scope, so the scope field is never shared
     * between runs.
     */
    @Override
    public final e9.d_2 create(final Object scope, final e9.d_2 continuation) {
        final StartCollector startCollector = new StartCollector(this.owner, continuation);
        startCollector.scope = scope;
        return startCollector;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((StartCollector) this.create((Fa.x_2) o, (e9.d_2) o2)).invokeSuspend(a9.p_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final f9.a_2 coroutine_SUSPENDED = f9.a_2.COROUTINE_SUSPENDED;
        u9.G_2.J(o);
        // The scope stored by create is passed on together with a ViewModelStateCollector for the
        // same owner.
        final Fa.x_2 coroutineScope = (Fa.x_2) this.scope;
        Fa.z_2.t(coroutineScope, null, 0, new ViewModelStateCollector(owner, null), 3);
        return a9.p_2.a;
    }
}
