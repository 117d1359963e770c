/*
 * Coroutine body invoked with the reader's own highlight list. When the setting allows, it merges
 * in the hot highlights for the current page, then sorts the result with
 * HighlightOrderDescendingComparator. The sorted list is saved in the viewer view model and a
 * serialized copy is pushed to the web view. The page filter compares each hot highlight's page
 * with getPageIndex. The web view update is posted as a DeferredTask, so it runs later from the
 * view's message queue rather than inside this body.
 */
package app.epub.viewer;

import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kr.co.quasanex.youngkangapp.scene.fragment.epub.HighlightOrderDescendingComparator;
import epub.ui.state.EpubHotHighlightUiState;
import kr.co.quasanex.youngkangapp.epub.manager.EpubHighlightManager;
import tasks.DeferredTask;

public final class HighlightSyncer extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * List passed to invoke. The merge builds a new list through plus, so the received list is not
     * modified.
     */
    public Object highlights;
    public final EpubViewerFragment2 reader;

    public HighlightSyncer(EpubViewerFragment2 reader, Continuation continuation) {
        super(2, continuation);
        this.reader = reader;
    }

    @Override
    public final Continuation create(Object highlights, Continuation continuation) {
        HighlightSyncer copy = new HighlightSyncer(reader, continuation);
        copy.highlights = highlights;
        return copy;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        HighlightSyncer copy = (HighlightSyncer) create((List) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        copy.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        List highlights = (List) this.highlights;
        EpubViewerFragment2 reader = this.reader;
        // Hot highlights that belong to the page shown by this reader
        Iterable value = (Iterable) reader.getBookViewModel().getHighlightSaveStateView().getValue();
        // This filtered list is built even when the setting is off, but it is only read when the
        // setting is on.
        ArrayList list = new ArrayList<>();
        for (Object item : value) {
            Object hot;
            Object element = hot = item;
            if (((EpubHotHighlightUiState) hot).getHighlight().getPage() == reader.getPageIndex()) {
                list.add(element);
            }
        }
        // Hot highlights are shown together with the user's own only when enabled
        boolean booleanValue = reader.getBookViewModel().getSettings().getMarkHotHighlightInBook().getValue();
        if (booleanValue) {
            Collection collection = (Collection) highlights;
            // The capacity is taken from the filtered list; for example, three matching hot
            // highlights give capacity 3. The default of 10 applies only to iterables that are not
            // collections.
            ArrayList pageHighlights = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
            for (EpubHotHighlightUiState state : (ArrayList<EpubHotHighlightUiState>) list) {
                pageHighlights.add(state.getHighlight());
            }
            // With 2 own highlights and 3 on-page hot ones the merged list has 5 entries, own ones
            // first, until sorting reorders them. plus does not remove duplicates.
            highlights = kotlin.collections.CollectionsKt.plus(collection, (Iterable) pageHighlights);
        } else if (booleanValue) {
            throw new kotlin.NoWhenBranchMatchedException();
        }
        List sorted = kotlin.collections.CollectionsKt.sortedWith((Iterable) highlights, new HighlightOrderDescendingComparator());
        // The sorted list, not the raw input, is saved, so the view model and the serialized
        // string carry the same order.
        reader.getViewerViewModel().saveHighlights(sorted);
        String serialized = EpubHighlightManager.INSTANCE.serialize(sorted);
        View webView = reader.getWebView();
        // With no web view the highlights are still saved in the view model; only the push to the
        // page is skipped.
        if (webView != null) {
            webView.post(new DeferredTask(6, webView, serialized, false));
        }
        return Unit.INSTANCE;
    }
}
