package app.browse;

import java.util.ArrayList;
import java.util.List;

import app.download.DownloadAdapter;

import kotlin.jvm.functions.Function2;

import u9.G_2;

/**
 * Coroutine block that replaces the download adapter's items with each list it receives.
 */
public final class AdapterListUpdater extends g9.i_2 implements Function2<List, e9.d_2, Object> {
    public Object newItems;
    public final ContentListFragment fragment;

    public AdapterListUpdater(ContentListFragment contentListFragment, e9.d_2 continuation) {
        super(2, continuation);
        this.fragment = contentListFragment;
    }

    @Override
    public final e9.d_2 create(Object obj, e9.d_2 continuation) {
        AdapterListUpdater adapterListUpdater = new AdapterListUpdater(this.fragment, continuation);
        adapterListUpdater.newItems = obj;
        return adapterListUpdater;
    }

    @Override
    public final Object invoke(List list, e9.d_2 continuation) {
        return ((AdapterListUpdater) create(list, continuation)).invokeSuspend(a9.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f9.a_2 coroutineSuspended = f9.a_2.COROUTINE_SUSPENDED;
        G_2.J(obj);
        List list = (List) this.newItems;
        ContentListFragment contentListFragment = this.fragment;
        a9.k_2 lazyAdapter = contentListFragment.listAdapter;
        DownloadAdapter downloadAdapter = (DownloadAdapter) lazyAdapter.getValue();
        // Copied into a new ArrayList so later changes to the emitted list do not reach the
        // adapter.
        ArrayList arrayList = b9.m_2.F0(list);
        downloadAdapter.getClass();
        downloadAdapter.items = arrayList;
        ((DownloadAdapter) lazyAdapter.getValue()).notifyDataSetChanged();
        return a9.p_2.a;
    }
}
