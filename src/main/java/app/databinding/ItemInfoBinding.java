/*
 * Binds one epub search result row. executeBindings reads the text, chapter title, page,
 * background resource and an is-last flag from an EpubSearchContentResultUiState. It writes them
 * to three text views, the root's background and margin, and a divider. setState stores the item
 * and sets bit 0x1, invalidateAll sets bit 0x2, and either bit inside the 3 mask makes the next
 * pass recompute and apply every value. mapBindings gets no id table, so all five views come from
 * tags, and the constructor clears each tag before storing this binding on the root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import epub.ui.state.EpubSearchContentResultUiState;
import kr.co.quasanex.youngkangapp.common.BindingUtils;
import kr.co.quasanex.youngkangapp.common.epub.EpubBindingUtilsKt;
import androidx.databinding.DataBindingComponent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public final class ItemInfoBinding extends androidx.databinding.ViewDataBinding {
    public ItemInfoBinding(View root) {
        // With no id table, each of the five slots is filled only from a tagged view; an untagged
        // one leaves its slot null.
        this(null, root, mapBindings(null, root, 5, null, null));
    }

    private ItemInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes the title and slot 1 the subtitle, the reverse of their order in the
        // array.
        this(bindingComponent, root, (ConstraintLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3], (View) bindings[4]);
        this.pendingFlags = -1L;
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[4]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ItemInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout root2, TextView titleTextView, TextView subtitleTextView, TextView detailTextView, View dividerTop) {
        super(bindingComponent, root, 0);
        this.root = root2;
        this.titleView = titleTextView;
        this.subtitleView = subtitleTextView;
        this.detailView = detailTextView;
        this.divider = dividerTop;
    }

    public static final int DEFAULT_VALUE;
    /**
     * Read in executeBindings; assigning it directly sets no pending bit, unlike setState.
     */
    public EpubSearchContentResultUiState item;
    public final ConstraintLayout root;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView detailView;
    public final View divider;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x2, together with 0x1 from setState, makes up the 3 mask checked in
            // executeBindings.
            pendingFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public long pendingFlags;

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        int colorCcc = 0;
        int dividerVisibility = 0;
        String itemPage = null;
        int itemBackgroundRes = 0;
        boolean itemIsLast = false;
        CharSequence itemText = null;
        String itemChapterTitle = null;
        synchronized (this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        // Copied once, so a concurrent setState cannot change the item partway through a pass.
        EpubSearchContentResultUiState item = this.item;

        if ((dirtyFlags & 3) != 0) {
            // With a null item, every value keeps its default: null texts, resource 0 and not
            // last, so the divider stays visible.
            if (item != null) {
                itemText = item.getText();
                itemChapterTitle = item.getChapterTitle();
                itemIsLast = item.isLast();
                itemBackgroundRes = item.getBackgroundRes();
                itemPage = item.getPage();
                // This color resource is used only when an item exists; with a null item, 0 is
                // passed instead.
                colorCcc = 2131100135;
            }
            if ((dirtyFlags & 3) != 0) {
                if(itemIsLast) {
                    dirtyFlags |= 0x8;
                } else {
                    dirtyFlags |= 0x4;
                }
            }
            // For example, the last result gets a divider that is invisible but still takes up
            // space, and every other result gets a visible one.
            if(itemIsLast) {
                dividerVisibility = View.INVISIBLE;
            } else {
                dividerVisibility = View.VISIBLE;
            }
        }

        if ((dirtyFlags & 3) != 0) {
            // The root receives the item's background resource, then the color list value, then
            // setMarginBottomIfLast with the is-last flag and 40f, in this order.
            EpubBindingUtilsKt.setEpubBackground(this.root, itemBackgroundRes);
            EpubBindingUtilsKt.setEpubBackgroundColorList(this.root, colorCcc);
            BindingUtils.setMarginBottomIfLast(this.root, itemIsLast, 40f);
            // The chapter title goes to titleView, the matched text to subtitleView and the page
            // to detailView; TextViewBindingAdapter.setText skips the update when the text is
            // unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemChapterTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, itemText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailView, itemPage);
            this.divider.setVisibility(dividerVisibility);
        }
    }

    public static ItemInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates the search result cell through the default component; the returned type holds
        // only if that layout maps to this class.
        return inflateInternal(inflater, R.layout.cell_epub_search_content_result, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted; the item is set through setState.
        return false;
    }

    public Object getState() {
        return item;
    }

    public void setState(Object state) {
        // The cast throws ClassCastException for any other type; null is allowed and binds empty
        // values.
        this.item = (EpubSearchContentResultUiState) state;
        // OR-ing keeps a pending 0x2 from invalidateAll, and the lock pairs with the
        // read-and-clear in executeBindings.
        synchronized (this) { pendingFlags |= 0x1L; }
        requestRebind();
    }
}
