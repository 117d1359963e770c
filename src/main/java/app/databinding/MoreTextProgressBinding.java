/*
 * Binds a cell showing a text passage with a length limit, a count, a percent, an icon that
 * follows a playing flag and a share control that can be hidden. setState stores an
 * EpubHotHighlightChildRecordUiState, sets flag 0x1 and requests a rebind, while invalidateAll
 * sets 0x2. executeBindings copies and clears the flags under the lock and reads the state's
 * values, using defaults when the state is null. From these it derives visibility, drawables,
 * texts and a length limit, and it applies them to the views only when 0x1 or 0x2 was pending.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.content.res.AppCompatResources;

import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubHotHighlightChildRecordUiState;

import kr.co.quasanex.youngkangapp.common.view.MoreTextView;
import kr.co.quasanex.youngkangapp.common.view.MoreTextViewKt;

import util.StringUtils;

public final class MoreTextProgressBinding extends MoreTextBinding {
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  /**
   * Slot 0 is kept so executeBindings can set its background and find the share text beneath it.
   */
  public final ConstraintLayout mboundView0;

  static {
    final SparseIntArray ids = new SparseIntArray();
    sViewsWithIds = ids;
    // Only slots 6 and 7 are keyed by view id here; slots 1 to 5 are read by the constructor
    // without table entries.
    ids.put(2131362918, 6);
    ids.put(2131364299, 7);
  }

  public MoreTextProgressBinding(View root) {
    // Eight slots span indices 0 to 7.
    this(root, ViewDataBinding.mapBindings(null, root, 8, null, sViewsWithIds));
  }

  // The views are mapped once and handed to the super constructor.
  private MoreTextProgressBinding(View root, Object[] bindings) {
    super(null, root, ((ImageView) bindings[3]), ((ImageView) bindings[6]), ((ImageView) bindings[2]), ((MoreTextView) bindings[1]), ((TextView) bindings[5]), ((TextView) bindings[4]), ((View) bindings[7]));
    mDirtyFlags = -1L;
    leftIcon.setTag(null);
    rightIcon.setTag(null);
    mboundView0 = ((ConstraintLayout) bindings[0]);
    mboundView0.setTag(null);
    moreText.setTag(null);
    titleText.setTag(null);
    subtitleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    EpubHotHighlightChildRecordUiState viewModel = this.viewModel;
    // Nonzero when setState (0x1) or invalidateAll (0x2) is pending; every derived value below is
    // computed only in that case.
    long viewModelChanged = dirtyFlags & 0x3L;
    int moreTextMaxLength = 0;
    boolean isMore;
    String saveCount;
    String content;
    int shareVisibility;
    Drawable background;
    Drawable leftIconDrawable;
    String percentText;
    if (viewModelChanged != 0) {
      boolean isShowShare;
      boolean isTTSPlaying;
      int percent;
      if (viewModel != null) {
        isMore = viewModel.isMore();
        isShowShare = viewModel.isShowShare();
        saveCount = viewModel.getSaveCountText();
        isTTSPlaying = viewModel.isTTSPlaying();
        content = viewModel.getContent();
        percent = viewModel.getPercent();
      } else {
        content = null;
        saveCount = null;
        percent = 0;
        isMore = false;
        isShowShare = false;
        isTTSPlaying = false;
      }
      if (viewModelChanged != 0) {
        if (isMore) {
          dirtyFlags |= 0x8L;
        } else {
          // 0x4 marks the collapsed case; the length test further down reads this bit.
          dirtyFlags |= 0x4L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        dirtyFlags |= isShowShare ? 0x80L : 0x40L;
      }
      if ((dirtyFlags & 0x3L) != 0) {
        dirtyFlags |= isTTSPlaying ? 0x220L : 0x110L;
      }
      // Example: isShowShare false gives GONE, which hides both the right icon and the share text.
      shareVisibility = isShowShare ? View.VISIBLE : View.GONE;
      // The playing flag chooses between two drawables for both the background and the left icon;
      // a null state counts as not playing.
      background = isTTSPlaying ? AppCompatResources.getDrawable(mboundView0.getContext(), 2131231883) : AppCompatResources.getDrawable(mboundView0.getContext(), 2131231881);
      leftIconDrawable = AppCompatResources.getDrawable(leftIcon.getContext(), isTTSPlaying ? 2131232321 : 2131232315);
      // The percent is joined with an empty string by StringUtils.concat, and a percent sign is
      // appended.
      percentText = StringUtils.concat(percent, "") + "%";
    } else {
      // With no 0x3 bit pending, nothing below is applied, so these defaults never reach the
      // views.
      content = null;
      percentText = null;
      background = null;
      leftIconDrawable = null;
      saveCount = null;
      shareVisibility = 0;
      isMore = false;
    }
    // Expanded text has no length limit, collapsed text is cut at 300 characters.
    int collapsedLength = (0x4L & dirtyFlags) != 0 && viewModel != null ? 300 : 0;
    long bindFlags = dirtyFlags & 0x3L;
    if (bindFlags != 0) {
      // Worked cases: isMore false with a state gives 300; isMore true gives Integer.MAX_VALUE; a
      // null state has isMore false but fails the viewModel test, so it gives 0.
      moreTextMaxLength = isMore ? Integer.MAX_VALUE : collapsedLength;
    }
    if (bindFlags != 0) {
      leftIcon.setImageDrawable(leftIconDrawable);
      rightIcon.setVisibility(shareVisibility);
      mboundView0.findViewById(R.id.text_share).setVisibility(shareVisibility);  // the share's word, drawn over it
      mboundView0.setBackground(background);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(moreText, content);
      // Runs after the plain setText on the same view, with the same content and the limit derived
      // above.
      MoreTextViewKt.setLimitLength(moreText, moreTextMaxLength, content);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, saveCount);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleText, percentText);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so the state can be supplied only through setState.
    return false;
  }

    public static MoreTextProgressBinding bind(View view) {
        return (MoreTextProgressBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cell_epub_child_hot_highlight);
    }

    /**
     * Null until setState has been called.
     */
    public Object getState() {
        return viewModel;
    }

    public void setState(Object state) {
        // The cast throws ClassCastException for any object of another type; null is accepted and
        // binds the defaults.
        this.viewModel = (EpubHotHighlightChildRecordUiState) state;
        synchronized (this) {
            // OR keeps any 0x2 already pending from invalidateAll, so both causes are served by
            // one rebind.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }
}
