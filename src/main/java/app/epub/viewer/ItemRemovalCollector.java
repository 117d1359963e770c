package app.epub.viewer;

import app.popular.HighlightAdapter;
import epub.ui.state.ParentRecordUiState;

import kotlin.jvm.functions.Function2;

/**
 * Applies an updated parent record to the adapter row at the index held by the view model.
 */
public final class ItemRemovalCollector extends g9.i_2 implements Function2 {
    public Object record;
    public final NoteListFragment fragment;

    public ItemRemovalCollector(NoteListFragment noteListFragment, e9.d_2 continuation) {
        super(2, continuation);
        this.fragment = noteListFragment;
    }

    @Override
    public final e9.d_2 create(Object obj, e9.d_2 completion) {
        ItemRemovalCollector collector = new ItemRemovalCollector(this.fragment, completion);
        collector.record = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        ItemRemovalCollector collector = (ItemRemovalCollector) create(obj, (e9.d_2) completion);
        collector.invokeSuspend(a9.p_2.a);
        return a9.p_2.a;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f9.a_2 suspended = f9.a_2.COROUTINE_SUSPENDED;
        u9.G_2.J(obj);

        ParentRecordUiState record = (ParentRecordUiState) this.record;
        NoteListFragment fragment = this.fragment;
        int index = fragment.getViewModel().index;
        HighlightAdapter adapter = fragment.adapter;
        // a record without children is dropped from the list
        if (record.children.isEmpty()) {
            // Removing the item and then notifying keeps the adapter's data and its animation in
            // step. Skipping the notify call leaves the view stale.
            adapter.items.remove(index);
            adapter.notifyItemRemoved(index);
        } else {
            adapter.updateItem(record, index);
        }
        return a9.p_2.a;
    }
}
