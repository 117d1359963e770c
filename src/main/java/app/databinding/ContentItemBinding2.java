package app.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.R;
import kr.co.quasanex.youngkangapp.common.Common;
import kr.co.quasanex.youngkangapp.connection.model.ContentData;

import res.ContextDrawables;

/**
 * Binds content data to book-type-dependent backgrounds and colors and to coming-soon visibility.
 */
public final class ContentItemBinding2 extends ContentCardBaseBinding {
  // Views the kr detail screens read under these names (detail-bindfields.py).
  public android.view.View viewPlayProgress;
  public com.airbnb.lottie.LottieAnimationView lottieDownloading;
  public androidx.constraintlayout.widget.ConstraintLayout constraintLayoutDownload;
  public androidx.constraintlayout.widget.ConstraintLayout constraintLayoutBanner;
  public android.widget.LinearLayout layoutBadgeList;
  public androidx.constraintlayout.widget.ConstraintLayout constraintLayoutBadge;
  public android.widget.TextView textViewStar;
  public androidx.constraintlayout.widget.ConstraintLayout constraintLayoutZzim;
  public androidx.constraintlayout.widget.ConstraintLayout constraintLayoutPlay;
  public androidx.constraintlayout.widget.ConstraintLayout constraintLayoutMembershipBanner;
  public android.widget.LinearLayout linearLayoutAuthor;
  public android.widget.TextView textViewAuthor;
  public androidx.constraintlayout.widget.ConstraintLayout constraintLayoutExpiredBanner;
  public androidx.cardview.widget.CardView cardViewPrivaDex;
  public androidx.constraintlayout.widget.Guideline guidelineVertical;
  public android.view.View viewLineBottom;
  public androidx.constraintlayout.widget.ConstraintLayout constraintLayoutHotHighlight;
  public androidx.constraintlayout.widget.ConstraintLayout constraintLayoutContentInfo;
  public android.widget.LinearLayout layoutPlayButton;
  public android.view.View viewLineHotHighlight;
  public android.widget.TextView textViewZzimCount;
  public android.widget.TextView textViewBanner;
  public android.widget.LinearLayout layoutHotHighlightTitle;
  public android.widget.ImageView imageViewHotHighlightArrow;
  public androidx.recyclerview.widget.RecyclerView recyclerViewHotHighlight;
  public android.widget.TextView textViewReviewCount;
  public android.widget.TextView textViewExpiredAt;
  public android.widget.TextView textViewPlay;

    public static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Starts with all bits set, so the first check reports pending work even before invalidateAll() runs.
     */
    public long mDirtyFlags = -1L;

    public final ConstraintLayout contentLayout;
    static {
        viewIds.put(R.id.content_layout, 0x5);
        viewIds.put(R.id.content_background, 0x6);
        viewIds.put(R.id.content_thumbnail, 0x7);
        viewIds.put(R.id.cover_shade, 0x8);
        viewIds.put(R.id.text_index, 0x9);
    }
    
    public ContentItemBinding2(View root) {
        // Collects 10 view slots, 0x0 to 0x9, from the root.
        this(root, ViewDataBinding.mapBindings(null, root, 40, null, viewIds));
    }
    private ContentItemBinding2(View root, Object[] bindings) {
        super(null, root
            , (androidx.cardview.widget.CardView) bindings[0x6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0x5]
            , (android.widget.ImageView) bindings[0x7]
            , (android.widget.ImageView) bindings[0x3]
            , (android.widget.LinearLayout) bindings[0x2]
            , (android.widget.TextView) bindings[0x9]
            , (android.widget.TextView) bindings[0x4]
        );
        this.playIcon.setTag(null);
        this.infoLayout.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0x0]).setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0x1];
        this.contentLayout.setTag(null);
        this.subtitleView.setTag(null);
        // Attaches this binding to the root view.
    this.viewPlayProgress = (android.view.View) bindings[10];
    this.lottieDownloading = (com.airbnb.lottie.LottieAnimationView) bindings[11];
    this.constraintLayoutDownload = (androidx.constraintlayout.widget.ConstraintLayout) bindings[12];
    this.constraintLayoutBanner = (androidx.constraintlayout.widget.ConstraintLayout) bindings[13];
    this.layoutBadgeList = (android.widget.LinearLayout) bindings[14];
    this.constraintLayoutBadge = (androidx.constraintlayout.widget.ConstraintLayout) bindings[15];
    this.textViewStar = (android.widget.TextView) bindings[16];
    this.constraintLayoutZzim = (androidx.constraintlayout.widget.ConstraintLayout) bindings[17];
    this.constraintLayoutPlay = (androidx.constraintlayout.widget.ConstraintLayout) bindings[18];
    this.constraintLayoutMembershipBanner = (androidx.constraintlayout.widget.ConstraintLayout) bindings[19];
    this.linearLayoutAuthor = (android.widget.LinearLayout) bindings[20];
    this.textViewAuthor = (android.widget.TextView) bindings[21];
    this.constraintLayoutExpiredBanner = (androidx.constraintlayout.widget.ConstraintLayout) bindings[22];
    this.cardViewPrivaDex = (androidx.cardview.widget.CardView) bindings[23];
    this.guidelineVertical = (androidx.constraintlayout.widget.Guideline) bindings[24];
    this.viewLineBottom = (android.view.View) bindings[25];
    this.constraintLayoutHotHighlight = (androidx.constraintlayout.widget.ConstraintLayout) bindings[26];
    this.constraintLayoutContentInfo = (androidx.constraintlayout.widget.ConstraintLayout) bindings[27];
    this.layoutPlayButton = (android.widget.LinearLayout) bindings[28];
    this.viewLineHotHighlight = (android.view.View) bindings[29];
    this.textViewZzimCount = (android.widget.TextView) bindings[30];
    this.textViewBanner = (android.widget.TextView) bindings[31];
    this.layoutHotHighlightTitle = (android.widget.LinearLayout) bindings[32];
    this.imageViewHotHighlightArrow = (android.widget.ImageView) bindings[33];
    this.recyclerViewHotHighlight = (androidx.recyclerview.widget.RecyclerView) bindings[34];
    this.textViewReviewCount = (android.widget.TextView) bindings[35];
    this.textViewExpiredAt = (android.widget.TextView) bindings[36];
    this.textViewPlay = (android.widget.TextView) bindings[39];
        setRootTag(root);
        // Schedules the first full bind.
        this.invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full rebind; 0x1 marks the content data as changed, and the 0x5
                // mask accepts either.
                this.mDirtyFlags = 0x4L;
        }
        this.requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ContentData contentDataCm = this.contentData;
        // Either content data changing or a full rebind triggers the bind.
        long contentDataDirty = dirtyFlags & 0x5L;
        Drawable playIconBackground = null;
        Object contentDataBookType = null;
        // Defaults to 0, which is View.VISIBLE.
        int contentLayoutVisibility = 0;
        Drawable infoLayoutBackground;
        int contentLayoutColor;
        int subtitleColor;
        if (contentDataDirty != 0) {
            boolean contentDataIsComingSoon;
            if (contentDataCm != null) {
                contentDataBookType = contentDataCm.getBookType();
                contentDataIsComingSoon = contentDataCm.is_coming_soon();
            } else {
                // Null data counts as not coming soon, so the layout is hidden.
                contentDataIsComingSoon = false;
            }
            // e-books and other book types use different backgrounds and colors
            boolean isEbook = contentDataBookType == Common.BookType.EBOOK;
            if (contentDataDirty != 0) {
                // These branch bits are only set here, and nothing later in this method reads
                // them.
                dirtyFlags |= isEbook ? 0x1540L : 0xAA0L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= contentDataIsComingSoon ? 0x10L : 0x8L;
            }
            infoLayoutBackground = ContextDrawables.getDrawable(this.infoLayout.getContext(), isEbook ? 2131231956 : 2131231958);
            contentLayoutColor = ViewDataBinding.getColorFromResource(this.contentLayout, isEbook ? 2131099855 : 2131099854);
            subtitleColor = ViewDataBinding.getColorFromResource(this.subtitleView, isEbook ? 2131100161 : 2131100188);
            playIconBackground = ContextDrawables.getDrawable(this.playIcon.getContext(), isEbook ? 2131232327 : 2131232324);
            // The content layout is shown only for coming-soon items.
            if (!contentDataIsComingSoon) {
                contentLayoutVisibility = android.view.View.GONE;
            }
        } else {
            // If nothing is dirty these values are unused, because the apply step below is
            // skipped.
            infoLayoutBackground = null;
            contentLayoutColor = 0;
            subtitleColor = 0;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.playIcon.setBackground(playIconBackground);
            this.infoLayout.setBackground(infoLayoutBackground);
            this.contentLayout.setVisibility(contentLayoutVisibility);
            // A new ColorDrawable is created on every rebind.
            this.contentLayout.setBackground(new ColorDrawable(contentLayoutColor));
            this.subtitleView.setTextColor(subtitleColor);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public static ContentItemBinding2 inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.fragment_detail_content, null, false, DataBindingUtil.getDefaultComponent());
    }

    private Object mDetailData;

    public Object getDetailData() {
        return mDetailData;
    }

    public void setDetailData(Object detailData) {
        this.mDetailData = detailData;
        requestRebind();
    }

    private Object mHotHighlightArrowVisible;

    public Object getHotHighlightArrowVisible() {
        return mHotHighlightArrowVisible;
    }

    public void setHotHighlightArrowVisible(Object hotHighlightArrowVisible) {
        this.mHotHighlightArrowVisible = hotHighlightArrowVisible;
        requestRebind();
    }

    private Boolean mZzim;

    public Boolean getIsZzim() {
        return mZzim;
    }

    public void setIsZzim(Boolean isZzim) {
        this.mZzim = isZzim;
        requestRebind();
    }

    private Object mStar;

    public Object getStar() {
        return mStar;
    }

    public void setStar(Object star) {
        this.mStar = star;
        requestRebind();
    }

    private Object mUserInfo;

    public Object getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(Object userInfo) {
        this.mUserInfo = userInfo;
        requestRebind();
    }
  static {
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.view_play_progress, 10);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.lottie_downloading, 11);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_download, 12);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_banner, 13);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.layout_badge_list, 14);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_badge, 15);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_star, 16);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_zzim, 17);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_play, 18);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_membership_banner, 19);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_author, 20);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_author, 21);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_expired_banner, 22);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.card_view_priva_dex, 23);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.guideline_vertical, 24);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.view_line_bottom, 25);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_hot_highlight, 26);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_content_info, 27);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.layout_play_button, 28);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.view_line_hot_highlight, 29);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_zzim_count, 30);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_banner, 31);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.layout_hot_highlight_title, 32);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.image_view_hot_highlight_arrow, 33);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.recycler_view_hot_highlight, 34);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_review_count, 35);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_expired_at, 36);
    viewIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_play, 39);
  }
}
