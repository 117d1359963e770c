/*
 * Applies one bookmark-selected value to the viewer's bookmark controls each time it runs. Each
 * value gets a fresh instance from create, which stores the Boolean, and invoke then runs
 * invokeSuspend at once without suspending.
 */
package app.epub.viewer;

import android.view.View;
import android.widget.ImageView;

import app.databinding.ViewerLayoutBinding;

import kotlin.jvm.functions.Function2;

public final class BookmarkSelectedCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create from the incoming Boolean; a null value would fail the unboxing there.
     */
    public boolean selected;
    public final EpubViewerFragment fragment;

    public BookmarkSelectedCollector(EpubViewerFragment fragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        BookmarkSelectedCollector collector = new BookmarkSelectedCollector(this.fragment, completion);
        collector.selected = (Boolean) obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        BookmarkSelectedCollector collector = (BookmarkSelectedCollector) create(obj, (kotlin.coroutines.Continuation) completion);
        collector.invokeSuspend(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);

        boolean isSelected = this.selected;
        EpubViewerFragment fragment = this.fragment;
        ViewerLayoutBinding binding = fragment.getBinding();
        // A null binding (no view) turns the whole update into a no-op.
        if (binding != null) {
            ImageView bookmarkButton = binding.bookmarkButton;
            boolean bookmarkChecked = isSelected;
            bookmarkButton.setSelected(bookmarkChecked);

            boolean bookmarked = fragment.getViewModel().isBookmarked();
            // The button's visibility comes from the view model, not from the incoming value: 8
            // (GONE) when the view model reports a bookmark, 0 (VISIBLE) otherwise.
            int bookmarkVisibility = bookmarked ? 8 : 0;
            bookmarkButton.setVisibility(bookmarkVisibility);

            ViewerLayoutBinding binding2 = fragment.getBinding();
            View bookmarkBadge = binding2 != null ? binding2.bookmarkBadge : null;
            if (bookmarkBadge != null) {
                // Example: selected true shows the badge (0, VISIBLE), and false takes it out of
                // layout (8, GONE).
                bookmarkBadge.setVisibility(isSelected ? 0 : 8);
            }

            // The overlay takes the same selected state as the button.
            binding.bookmarkOverlay.setSelected(bookmarkChecked);
        }
        return kotlin.Unit.INSTANCE;
    }
}
