/*
 * Keeps a note list adapter in step with each changed parent record, at the position of the
 * chapter the view model has selected. A fresh instance per record comes from create, and invoke
 * runs the update directly.
 */
package app.epub.viewer;

import app.popular.HighlightAdapter;
import epub.ui.state.EpubParentRecordUiState;

import kotlin.jvm.functions.Function2;

public final class ItemRemovalCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The record stored by create, cast to EpubParentRecordUiState in invokeSuspend.
     */
    public Object record;
    public final NoteListFragment fragment;

    public ItemRemovalCollector(NoteListFragment noteListFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = noteListFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        ItemRemovalCollector collector = new ItemRemovalCollector(this.fragment, completion);
        collector.record = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        ItemRemovalCollector collector = (ItemRemovalCollector) create(obj, (kotlin.coroutines.Continuation) completion);
        collector.invokeSuspend(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);

        EpubParentRecordUiState record = (EpubParentRecordUiState) this.record;
        NoteListFragment fragment = this.fragment;
        // The position comes from the view model rather than from the record, so it must still
        // point at the matching adapter entry when this runs.
        int index = fragment.getViewModel().getSelectedChapterIndex();
        HighlightAdapter adapter = fragment.getAdapter();
        // a record without children is dropped from the list
        if (record.getChildren().isEmpty()) {
            // The entry is removed before the adapter is notified, so the adapter already holds
            // the shorter list when told of the removal. Example: index 2 in a list of 5 leaves 4
            // entries, with the old entries 3 and 4 shifting down.
            adapter.getStates().remove(index);
            adapter.notifyItemRemoved(index);
        } else {
            adapter.updateState(record, index);
        }
        return kotlin.Unit.INSTANCE;
    }
}
