/*
 * Coroutine body invoked with an EpubParentRecordUiState that applies it to the NoteListFragment's
 * HighlightAdapter. The row it changes is the view model's selected chapter index. A record that
 * has children replaces that row's state through updateState. An empty record is removed straight
 * from the adapter's state list.
 */
package app.epub.viewer;

import app.popular.HighlightAdapter;
import epub.ui.state.EpubParentRecordUiState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class HighlightItemUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the EpubParentRecordUiState given to invoke, despite the field's type being Object.
     */
    public Object highlightList;
    public final NoteListFragment listFragment;

    public HighlightItemUpdater(NoteListFragment listFragment, Continuation continuation) {
        super(2, continuation);
        this.listFragment = listFragment;
    }

    @Override
    public final Continuation create(Object highlightList, Continuation continuation) {
        HighlightItemUpdater copy = new HighlightItemUpdater(listFragment, continuation);
        copy.highlightList = highlightList;
        return copy;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        HighlightItemUpdater copy = (HighlightItemUpdater) create((EpubParentRecordUiState) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        copy.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        EpubParentRecordUiState record = (EpubParentRecordUiState) highlightList;
        NoteListFragment listFragment = this.listFragment;
        // The row comes from the view model, not from the record, so the selected chapter index
        // must still equal this record's adapter position. An index outside the state list makes
        // remove throw IndexOutOfBoundsException on a standard list.
        int position = listFragment.getViewModel().getSelectedChapterIndex();
        boolean empty = record.getChildren().isEmpty();
        Unit unit = Unit.INSTANCE;
        // A record without children is removed from the list instead of being updated
        if (empty) {
            HighlightAdapter adapter = listFragment.getAdapter();
            adapter.getClass();
            // The state is removed before notifyItemRemoved, so the list already matches the
            // notification. Reversing the two would report a removal the data does not yet show.
            adapter.getStates().remove(position);
            adapter.notifyItemRemoved(position);
            return unit;
        }
        // The same position is used for the update, so a stale index updates the wrong row rather
        // than failing.
        listFragment.getAdapter().updateState(record, position);
        return unit;
    }
}
