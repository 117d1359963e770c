/*
 * Binds one EpubChildRecordUiState to a list cell. setState stores the object and sets dirty bit
 * 1, and invalidateAll sets bit 2; either request leads to executeBindings. That method copies and
 * clears the dirty mask under the object lock, reads the state's getters and writes text, an icon
 * and visibilities onto views held by the superclass. Construction maps the layout's views into a
 * twelve-slot array through viewIdToIndex, hands slots 0–9 to the superclass, keeps slots 10 and
 * 11 in public fields, and then schedules a full first bind. The state object is the only input
 * read, and no observable fields are tracked.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import epub.ui.state.EpubChildRecordUiState;
import kr.co.quasanex.youngkangapp.common.BindingUtils;
import kr.co.quasanex.youngkangapp.common.view.MoreTextViewByLine;
import util.StringUtils;

public final class BookItemBinding extends MoreTextItemBinding {
  // Views the kr reader screens read under these names (epubkr-bindfields.py).
  public android.widget.ImageView buttonMenu;
  public kr.co.quasanex.youngkangapp.common.view.MoreTextViewByLine textViewContent;

    /**
     * Maps view ids to slots in the array that mapBindings fills. The static block at the end of
     * the class adds slots 10 and 11, and both blocks run at class load, before any constructor.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * Bit 1 marks a new state and bit 2 marks a full invalidation. executeBindings writes to views
     * only when one of these (mask 3) is set.
     */
    public long mDirtyFlags;

    static {
        viewIdToIndex.put(2131362871, 8);
        viewIdToIndex.put(2131364296, 9);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under the lock means a setState racing with this pass either lands
        // in this snapshot or leaves a fresh bit that causes another pass, so no request is lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // setState must be given an EpubChildRecordUiState or null; any other type makes this cast
        // throw ClassCastException.
        EpubChildRecordUiState viewModel = (EpubChildRecordUiState) this.mState;
        long changed = dirtyFlags & 3L;
        String bookTitle = null;
        int imageRes = 0;
        String date;
        String grade;
        int titleVisibility;
        int gradeVisibility;
        int contentVisibility;
        int dividerVisibility;
        String progressText;
        if (changed != 0L) {
            boolean compact;
            int iconResId;
            int progressPercent;
            boolean dividerVisible;
            // A null state still binds: title, date and memo become null, the flags false, the
            // icon 0 and the percent 0.
            if (viewModel != null) {
                compact = viewModel.isBookmark();
                iconResId = viewModel.getIcon();
                bookTitle = viewModel.getContent();
                progressPercent = viewModel.getPercent();
                date = viewModel.getCreatedAt();
                grade = viewModel.getMemo();
                dividerVisible = viewModel.isDividerVisible();
            } else {
                bookTitle = null;
                date = null;
                grade = null;
                dividerVisible = false;
                compact = false;
                iconResId = 0;
                progressPercent = 0;
            }

            if (changed != 0L) {
                dirtyFlags |= compact ? 544L : 272L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= dividerVisible ? 128L : 64L;
            }

            // isBookmark picks which of two views shows the same content string. With true,
            // nameTextView is VISIBLE (0) and mediaTextView INVISIBLE (4); with false it is the
            // reverse. INVISIBLE keeps the hidden view's space in the layout.
            titleVisibility = 4;
            contentVisibility = compact ? 4 : 0;
            if (compact) {
                titleVisibility = 0;
            }

            String percent = StringUtils.toStringOrDefault(progressPercent, "");
            // The divider is VISIBLE (0) or GONE (8), so a hidden divider takes no space.
            dividerVisibility = dividerVisible ? 0 : 8;
            boolean empty;
            // A null memo counts as not empty, so its view stays VISIBLE with null text; only ""
            // hides it as GONE (8).
            if (grade != null) {
                empty = grade.isEmpty();
            } else {
                empty = false;
            }

            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= empty ? 8L : 4L;
            }

            // The progress label is whatever StringUtils.toStringOrDefault returns for the
            // percent, with "%" appended.
            progressText = percent + "%";
            gradeVisibility = empty ? 8 : 0;
            imageRes = iconResId;
        } else {
            progressText = null;
            date = null;
            grade = null;
            contentVisibility = 0;
            gradeVisibility = 0;
            titleVisibility = 0;
            dividerVisibility = 0;
        }

        // All views are written together. The content string goes to both mediaTextView and
        // nameTextView, the memo to titleTextView, the date to regDateTextView and the percent
        // label to typeTextView.
        if ((dirtyFlags & 3L) != 0L) {
            BindingUtils.setImageResource(this.avatarView, imageRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mediaTextView, bookTitle);
            this.mediaTextView.setVisibility(contentVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTextView, bookTitle);
            this.nameTextView.setVisibility(titleVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.regDateTextView, date);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, grade);
            this.titleTextView.setVisibility(gradeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeTextView, progressText);
            this.underLine.setVisibility(dividerVisibility);
        }
    }

    /**
     * Reports pending work while any dirty bit remains set, and reads the mask under the same lock
     * that executeBindings uses.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    /**
     * Replaces the mask with 2 rather than OR-ing it in. A pending bit 1 is dropped, but mask 3
     * covers both bits and the whole state is reread.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    /**
     * No observable fields are registered, so there is never a field change to react to.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Maps the inflated root into 12 slots; this count must cover the highest slot, 11, registered
     * in viewIdToIndex.
     */
    public BookItemBinding(View root) {
        this(null, root, mapBindings(null, root, 12, null, viewIdToIndex));
    }

    private BookItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ConstraintLayout) bindings[0], (ImageView) bindings[1], (ImageView) bindings[8], (MoreTextViewByLine) bindings[3], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[4], (View) bindings[9], (View) bindings[7]);
        // The mask starts at -1 while the views are wired up; invalidateAll at the end narrows it
        // to bit 2 and requests the first bind.
        this.mDirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[4]).setTag(null);
        ((View) bindings[5]).setTag(null);
        ((View) bindings[6]).setTag(null);
        ((View) bindings[7]).setTag(null);
    // The superclass constructor takes only slots 0–9, so slots 10 and 11, registered by the
    // trailing static block, are cast and stored here.
    this.buttonMenu = (android.widget.ImageView) bindings[10];
    this.textViewContent = (kr.co.quasanex.youngkangapp.common.view.MoreTextViewByLine) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    public BookItemBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout container, ImageView imageView, ImageView moreIcon, MoreTextViewByLine contentText, TextView titleView, TextView dateView, TextView authorView, TextView countView, View topDivider, View bottomDivider) {
        super(bindingComponent, root, container, imageView, moreIcon, contentText, titleView, dateView, authorView, countView, topDivider, bottomDivider);
    }

    /**
     * Always returns false: the state must be passed through setState, not through the generic
     * variable path.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Inflates the cell layout with no parent and without attaching it, so the caller must add the
     * root view itself.
     */
    public static BookItemBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.cell_epub_child_record, null, false, DataBindingUtil.getDefaultComponent());
    }

    private Object mState;

    public Object getState() {
        return mState;
    }

    /**
     * ORs in bit 1 so that a pending invalidation bit survives, then schedules the rebind.
     */
    public void setState(Object state) {
        this.mState = state;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        requestRebind();
    }
  static {
    viewIdToIndex.put(kr.co.quasanex.youngkangapp.R.id.button_menu, 10);
    viewIdToIndex.put(kr.co.quasanex.youngkangapp.R.id.text_view_content, 11);
  }
}
