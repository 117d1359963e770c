package app.viewer.dialog;

import java.util.List;

import kotlin.jvm.functions.Function2;

import app.popular.ViewerContentsListAdapter;

public final class ListCollector extends g9.i_2 implements Function2 {
    public Object items;
    public final BottomInfoDialogFragment owner;

    public ListCollector(final BottomInfoDialogFragment owner, final e9.d_2 continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    /**
     * Each emitted list gets a new instance, so items holds only that call's list and runs never
     * share it.
     */
    @Override
    public final e9.d_2 create(final Object items, final e9.d_2 continuation) {
        final ListCollector listCollector = new ListCollector(owner, continuation);
        listCollector.items = items;
        return listCollector;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((ListCollector) this.create((List) o, (e9.d_2) o2)).invokeSuspend(a9.p_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final f9.a_2 coroutine_SUSPENDED = f9.a_2.COROUTINE_SUSPENDED;
        u9.G_2.J(o);
        final List list = (List) this.items;
        ((ViewerContentsListAdapter) owner.dataLazy.getValue()).setItems(list);
        return a9.p_2.a;
    }
}
