/*
 * Receives each emitted list and installs it in the fragment's download adapter. The list is
 * copied into a new ArrayList, assigned to the adapter's items, and then notifyDataSetChanged
 * redraws every row. The adapter is read from the fragment's listAdapter holder twice: once to set
 * items and once to notify.
 */
package app.browse;

import java.util.ArrayList;
import java.util.List;

import app.download.DownloadAdapter;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class AdapterListUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<List, kotlin.coroutines.Continuation, Object> {
    /**
     * Last list handed to create; the body reads it as a raw List.
     */
    public Object newItems;
    public final ContentListFragment fragment;

    public AdapterListUpdater(ContentListFragment contentListFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = contentListFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        AdapterListUpdater adapterListUpdater = new AdapterListUpdater(this.fragment, continuation);
        adapterListUpdater.newItems = obj;
        return adapterListUpdater;
    }

    @Override
    public final Object invoke(List list, kotlin.coroutines.Continuation continuation) {
        return ((AdapterListUpdater) create(list, continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        List list = (List) this.newItems;
        ContentListFragment contentListFragment = this.fragment;
        a9.k_2 lazyAdapter = contentListFragment.listAdapter;
        DownloadAdapter downloadAdapter = (DownloadAdapter) lazyAdapter.getValue();
        // Copying means later changes to the emitted list do not reach the adapter's items.
        ArrayList arrayList = new ArrayList(list);
        // Throws NullPointerException before the field write if the holder yields a null adapter.
        downloadAdapter.getClass();
        downloadAdapter.items = arrayList;
        ((DownloadAdapter) lazyAdapter.getValue()).notifyDataSetChanged();
        return kotlin.Unit.INSTANCE;
    }
}
