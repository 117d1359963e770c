/*
 * Reacts to each record-count state by updating three tabs of the highlight/bookmark fragment.
 * Each value goes through create, which makes a fresh instance holding that state, and then
 * invokeSuspend writes the counts. Tab 0 takes the highlight count and tab 1 the bookmark count,
 * both shown as "999+" when above 999. Tab 2 is shown or hidden based on the hot-highlight count
 * and the offline flag. If a tab lookup returns null, that tab is skipped and the others still
 * update.
 */
package app.badge;

import android.view.View;

import java.text.SimpleDateFormat;

import app.util.AppUtil;
import epub.ui.EpubSimpleItemView;
import epub.ui.state.EpubRecordCountUiState;
import epub.ui.state.EpubTabUiState;

import kotlin.jvm.functions.Function2;

public final class BadgeCountUpdate extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<EpubRecordCountUiState, kotlin.coroutines.Continuation, Object> {
    /**
     * Set only by create and read once at the start of invokeSuspend.
     */
    public Object countState;
    public final HighlightBookmarkFragment fragment;

    public BadgeCountUpdate(HighlightBookmarkFragment highlightBookmarkFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = highlightBookmarkFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // A new instance per emitted state keeps each state apart from the instance that was
        // constructed with only the fragment.
        BadgeCountUpdate badgeCountUpdate = new BadgeCountUpdate(this.fragment, continuation);
        badgeCountUpdate.countState = obj;
        return badgeCountUpdate;
    }

    @Override
    public final Object invoke(EpubRecordCountUiState epubRecordCountUiState, kotlin.coroutines.Continuation continuation) {
        // Nothing in the body suspends, so invoke runs it at once and always returns Unit.
        return ((BadgeCountUpdate) create(epubRecordCountUiState, continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before any view is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        EpubRecordCountUiState epubRecordCountUiState = (EpubRecordCountUiState) this.countState;
        HighlightBookmarkFragment highlightBookmarkFragment = this.fragment;
        // Counts above 999 are shown as "999+"
        EpubSimpleItemView highlightTab = HighlightBookmarkFragment.Companion.tabViewAt(highlightBookmarkFragment, 0);
        // Starts as the cap label and is replaced only when the bookmark count fits: 1000 stays
        // "999+", while 999 becomes "999".
        String str = "999+";
        if (highlightTab != null) {
            EpubTabUiState state = highlightTab.getState();
            int i = epubRecordCountUiState.highlightCount;
            // Keeps the tab's selection flag and label text and replaces only the count string:
            // 1200 highlights show "999+", and 42 show "42".
            highlightTab.setState(state.copy(state.isSelected(), state.getText(), i > 999 ? "999+" : String.valueOf(i)));
        }
        EpubSimpleItemView bookmarkTab = HighlightBookmarkFragment.Companion.tabViewAt(highlightBookmarkFragment, 1);
        if (bookmarkTab != null) {
            EpubTabUiState state2 = bookmarkTab.getState();
            int bookmarkCount = epubRecordCountUiState.bookmarkCount;
            if (bookmarkCount <= 999) {
                str = String.valueOf(bookmarkCount);
            }
            bookmarkTab.setState(state2.copy(state2.isSelected(), state2.getText(), str));
        }
        View hotHighlightView = HighlightBookmarkFragment.Companion.tabViewAt(highlightBookmarkFragment, 2);
        if (hotHighlightView != null) {
            SimpleDateFormat dateFormat = AppUtil.dateFormatter;
            // Shown only when there are hot highlights and the app is not in offline mode
            hotHighlightView.setVisibility((epubRecordCountUiState.hotHighlightCount == 0 || AppUtil.isOfflineMode()) ? View.GONE : View.VISIBLE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
