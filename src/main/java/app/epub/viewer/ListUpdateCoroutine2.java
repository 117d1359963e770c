/*
 * Coroutine body that hands a list to the fragment's adapter and then flushes pending data binding
 * so the new list is applied at once. invoke goes through create, which makes a fresh instance and
 * stores the list in items, and then runs invokeSuspend with Unit. invokeSuspend never suspends
 * and returns Unit directly.
 */
package app.epub.viewer;

import app.popular.FontListAdapter;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ListUpdateCoroutine2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final ViewerFragment fragment;
    public Object items;


    public ListUpdateCoroutine2(ViewerFragment fragment, kotlin.coroutines.Continuation c) {
        super(2, c);
        this.fragment = fragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation c) {
        ListUpdateCoroutine2 coroutine2 = new ListUpdateCoroutine2(fragment, c);
        coroutine2.items = obj;
        return coroutine2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a List fails here with ClassCastException before any work
        // is done.
        ListUpdateCoroutine2 coroutine2 = (ListUpdateCoroutine2) create((List) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine2.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        List list = (List) items;
        ViewerFragment viewerFragment = fragment;
        viewerFragment.getFontAdapterLazy().getValue().submitList(list);
        androidx.databinding.ViewDataBinding binding = viewerFragment.getBinding();
        // When getBinding returns null, the list is still submitted but no binding flush happens.
        if (binding != null) {
            binding.executePendingBindings();
        }
        return kotlin.Unit.INSTANCE;
    }


}
