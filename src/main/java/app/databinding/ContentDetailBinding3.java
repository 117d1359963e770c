/*
 * Binds content detail data, a liked flag, a pinned flag, a description string and user info onto
 * a detail layout that contains four included panel bindings. Each typed setter stores its input,
 * sets that input's bit in mDirtyFlags and requests a rebind. executeBindings then snapshots and
 * clears the bits and derives strings, colors, drawables and visibilities from the inputs. It
 * writes only the view groups whose masks overlap the snapshot. While it computes, it ORs extra
 * bits into its local copy to record which branch each condition took, and later steps read those
 * bits to decide which values to fetch. invalidateAll, hasPendingBindings and setLifecycleOwner
 * also reach the four panels, and every pass ends by flushing them.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.flexbox.FlexboxLayout;

import kr.co.quasanex.youngkangapp.common.BindingUtils;
import kr.co.quasanex.youngkangapp.common.Common;
import kr.co.quasanex.youngkangapp.connection.model.ContentData;
import kr.co.quasanex.youngkangapp.connection.model.Meta;
import kr.co.quasanex.youngkangapp.connection.model.Teacher;
import kr.co.quasanex.youngkangapp.connection.request.APIUserInfo;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Binding for a content detail layout with four included panel bindings. Each bit in mDirtyFlags
 * marks one input that must be rebound, and executeBindings() rebinds only the views whose bits are set.
 */
public final class ContentDetailBinding3 extends app.databinding.AbstractProfileBinding {

    /**
     * Included-layout table handed to mapBindings, sized for 71 slots and filled by the static
     * block below.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(71);
    /**
     * Maps view ids to slots of the bindings array built by mapBindings. This block adds slots 21
     * to 70 and the two later static blocks add 71 to 107. Static blocks run in source order
     * during class initialization, so every entry exists before any constructor runs.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * These four views are declared in this class rather than passed to the superclass, so the
     * constructor fills them itself from slots 12, 14, 15 and 8.
     */
    @androidx.annotation.NonNull
    public final TextView ebookLabel;
    @androidx.annotation.NonNull
    public final TextView fileTypeText;
    @androidx.annotation.NonNull
    public final TextView playLabel;
    @androidx.annotation.NonNull
    public final ImageView thumbnailImage;
    /**
     * Starts with every bit set, so everything counts as pending until invalidateAll() gives the first full
     * rebind.
     */
    public long mDirtyFlags = -1L;

    static {
        // Registers the four panel layouts as included under the view in slot 7. Their bindings
        // land in slots 17 to 20, which the constructor casts to the four panel binding types in
        // that order.
        sIncludes.setIncludes(
            7
            , new String[] {"layout_detail_reading_banner_type_a", "layout_detail_reading_banner_type_b", "layout_detail_reading_banner_type_c", "layout_detail_reading_banner_type_finished"}
            , new int[] {17, 18, 19, 20}
            , new int[] {kr.co.quasanex.youngkangapp.R.layout.layout_detail_reading_banner_type_a, kr.co.quasanex.youngkangapp.R.layout.layout_detail_reading_banner_type_b, kr.co.quasanex.youngkangapp.R.layout.layout_detail_reading_banner_type_c, kr.co.quasanex.youngkangapp.R.layout.layout_detail_reading_banner_type_finished});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.bannerConstraint, 21);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.itemBookInfoImage, 22);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.ckZzim, 23);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.playLabel, 24);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.badgeImage, 25);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.audioBottomLyt, 26);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.cardBookProgress, 27);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.layoutHTMLContent, 28);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.btnVideoSpeed, 29);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.view21, 30);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.tvAudioCurTime, 31);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.btnAudioSpeed, 32);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.layoutAlarmClock, 33);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.llWebViewChart, 34);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.btnThumbUsed, 35);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.cardTextToSpeechProgress, 36);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.viewPoint, 37);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.btnPlayBookmark, 38);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.dlgVideoSpeedAlarm, 39);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.imgView, 40);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.constraintLayout2, 41);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.btnColor1, 42);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.btnColor2, 43);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.btnColor3, 44);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.btnVideoSpeedAdd, 45);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.header, 46);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.tabOnClickView03, 47);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.audioPlaylyt, 48);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.videoPlaylyt, 49);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.leftTopLyt, 50);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.playPlacelyt, 51);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.bookTitlelyt, 52);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.tabOnClickView02, 53);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.seekbarStartTxt, 54);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.ReportBookTabImage, 55);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.seekbarEndTxt, 56);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.imgEBook, 57);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.BookProgressImage, 58);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.ckZzimWhite, 59);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.CKPinWhite, 60);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.asmrAudioLyt, 61);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.expandButton, 62);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.tvReciveInfo, 63);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.imgSpeed, 64);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.clAudioBook, 65);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.CKPin, 66);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.tagLyt, 67);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.txtClassCount, 68);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.imgViewPdf, 69);
        sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.viewCircleLevel2, 70);
    }

    /**
     * Builds a slot array of 108 entries, enough for the highest slot index 107 used below. It
     * resolves tagged views, the included layouts and the ids in sViewsWithIds, then delegates to
     * the private constructor.
     */
    public ContentDetailBinding3(@androidx.annotation.NonNull View root) {
        this(root, mapBindings(null, root, 108, sIncludes, sViewsWithIds));
    }
    private ContentDetailBinding3(View root, Object[] bindings) {
        // Hands the superclass its views by slot index; each cast must match the view type at that
        // slot in the inflated layout, or a ClassCastException is thrown here.
        super(null, root, (CardView) bindings[27], (CardView) bindings[36], (LinearLayout) bindings[26]
            , (ConstraintLayout) bindings[43], (ConstraintLayout) bindings[44], (ConstraintLayout) bindings[65]
            , (ConstraintLayout) bindings[48], (ConstraintLayout) bindings[32], (ConstraintLayout) bindings[23]
            , (ConstraintLayout) bindings[61], (ConstraintLayout) bindings[39], (CardView) bindings[29]
            , (ConstraintLayout) bindings[58], (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[55]
            , (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[52], (ConstraintLayout) bindings[22]
            , (FlexboxLayout) bindings[45], (ConstraintLayout) bindings[62], (Guideline) bindings[35]
            , (ImageView) bindings[33], (ImageView) bindings[16], (ImageView) bindings[1]
            , (UserInfoBaseBinding) bindings[17], (UserInfoBaseBinding2) bindings[18]
            , (PlaceholderBinding) bindings[19], (UserInfoBinding2) bindings[20]
            , (LinearLayout) bindings[28], (LinearLayout) bindings[5], (LinearLayout) bindings[51]
            , (LottieAnimationView) bindings[34], (RecyclerView) bindings[64]
            , (TextView) bindings[6], (TextView) bindings[68], (TextView) bindings[13], (TextView) bindings[3]
            , (TextView) bindings[11], (TextView) bindings[31], (TextView) bindings[57], (TextView) bindings[25]
            , (TextView) bindings[9], (TextView) bindings[4], (TextView) bindings[10], (TextView) bindings[2]
            , (View) bindings[70], (View) bindings[47], (View) bindings[53], (View) bindings[30]);
        // Views captured from tagged slots have their tags cleared once stored.
        this.rowNine.setTag(null);
        this.rowEleven.setTag(null);
        this.badgeImage.setTag(null);
        this.shareImage.setTag(null);
        // Each panel is registered as a contained binding only when its slot held one, so a rebind
        // the panel requests is routed through this binding.
        androidx.databinding.ViewDataBinding summaryBinding = this.summaryPanel;
        if (summaryBinding != null) {
            setContainedBinding(summaryBinding);
        }
        androidx.databinding.ViewDataBinding goalBinding = this.goalPanel;
        if (goalBinding != null) {
            setContainedBinding(goalBinding);
        }
        androidx.databinding.ViewDataBinding historyBinding = this.historyPanel;
        if (historyBinding != null) {
            setContainedBinding(historyBinding);
        }
        androidx.databinding.ViewDataBinding chartBinding = this.chartPanel;
        if (chartBinding != null) {
            setContainedBinding(chartBinding);
        }
        this.footerRight.setTag(null);
        this.ebookLabel = (TextView) bindings[12];
        this.ebookLabel.setTag(null);
        this.fileTypeText = (TextView) bindings[14];
        this.fileTypeText.setTag(null);
        this.playLabel = (TextView) bindings[15];
        this.playLabel.setTag(null);
        this.thumbnailImage = (ImageView) bindings[8];
        this.thumbnailImage.setTag(null);
        this.nameText.setTag(null);
        this.scoreText.setTag(null);
        this.rankText.setTag(null);
        this.dateText.setTag(null);
        this.descText.setTag(null);
        this.tagText.setTag(null);
        this.urlText.setTag(null);
        this.noteText.setTag(null);
        // Tags are cleared before setRootTag(root), and invalidateAll() runs last, so the first rebind starts only once
        // every field is set.
    this.viewPlayProgress = (android.view.View) bindings[71];
    this.lottieDownloading = (com.airbnb.lottie.LottieAnimationView) bindings[72];
    this.constraintLayoutDownload = (androidx.constraintlayout.widget.ConstraintLayout) bindings[73];
    this.constraintLayoutBanner = (androidx.constraintlayout.widget.ConstraintLayout) bindings[74];
    this.layoutBadgeList = (android.widget.LinearLayout) bindings[75];
    this.constraintLayoutBadge = (androidx.constraintlayout.widget.ConstraintLayout) bindings[76];
    this.textViewStar = (android.widget.TextView) bindings[77];
    this.constraintLayoutZzim = (androidx.constraintlayout.widget.ConstraintLayout) bindings[78];
    this.constraintLayoutPlay = (androidx.constraintlayout.widget.ConstraintLayout) bindings[79];
    this.constraintLayoutMembershipBanner = (androidx.constraintlayout.widget.ConstraintLayout) bindings[80];
    this.linearLayoutAuthor = (android.widget.LinearLayout) bindings[81];
    this.textViewAuthor = (android.widget.TextView) bindings[82];
    this.constraintLayoutExpiredBanner = (androidx.constraintlayout.widget.ConstraintLayout) bindings[83];
    this.cardViewPrivaDex = (androidx.cardview.widget.CardView) bindings[84];
    this.guidelineVertical = (androidx.constraintlayout.widget.Guideline) bindings[85];
    this.viewLineBottom = (android.view.View) bindings[86];
    this.constraintLayoutHotHighlight = (androidx.constraintlayout.widget.ConstraintLayout) bindings[87];
    this.constraintLayoutContentInfo = (androidx.constraintlayout.widget.ConstraintLayout) bindings[88];
    this.layoutPlayButton = (android.widget.LinearLayout) bindings[89];
    this.viewLineHotHighlight = (android.view.View) bindings[90];
    this.textViewZzimCount = (android.widget.TextView) bindings[91];
    this.textViewBanner = (android.widget.TextView) bindings[92];
    this.layoutHotHighlightTitle = (android.widget.LinearLayout) bindings[93];
    this.imageViewHotHighlightArrow = (android.widget.ImageView) bindings[94];
    this.recyclerViewHotHighlight = (androidx.recyclerview.widget.RecyclerView) bindings[95];
    this.textViewReviewCount = (android.widget.TextView) bindings[96];
    this.textViewExpiredAt = (android.widget.TextView) bindings[97];
    this.textViewPlay = (android.widget.TextView) bindings[98];
    this.cardViewPreview = (androidx.cardview.widget.CardView) bindings[99];
    this.constraintLayoutRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[100];
    this.contentLayout = (android.widget.LinearLayout) bindings[101];
    this.imageViewDownload = (android.widget.ImageView) bindings[102];
    this.infoLayout = (android.widget.LinearLayout) bindings[103];
    this.playIcon = (android.widget.ImageView) bindings[104];
    this.viewLineStar = (android.view.View) bindings[105];
    this.constraintLayoutActionButton = (android.widget.LinearLayout) bindings[106];
    this.constraintLayoutBadgeInfo = (androidx.constraintlayout.widget.ConstraintLayout) bindings[107];
        // Attaches this binding to the root view so it can later be retrieved from that view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks this binding and each panel fully dirty and then requests a single rebind; the panels'
     * own passes run at the end of executeBindings.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces every pending bit with 0x400 instead of ORing. Every mask tested in
                // executeBindings includes 0x400, so the next pass rebinds every view group even
                // though the per-input bits are gone.
                mDirtyFlags = 0x400L;
        }
        summaryPanel.invalidateAll();
        goalPanel.invalidateAll();
        historyPanel.invalidateAll();
        chartPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own bits under the lock, then each panel in turn, returning at
            // the first pending one. It gives false only when this binding and all four panels are
            // clean.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (summaryPanel.hasPendingBindings()) {
            return true;
        }
        if (goalPanel.hasPendingBindings()) {
            return true;
        }
        if (historyPanel.hasPendingBindings()) {
            return true;
        }
        if (chartPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes observer callbacks by local field id: 0 is the chart panel, 1 history, 2 summary
        // and 3 goal. Any other id returns false, meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeChartPanel((app.databinding.UserInfoBinding2) object, fieldId);
            case 1 :
                return onChangeHistoryPanel((app.databinding.PlaceholderBinding) object, fieldId);
            case 2 :
                return onChangeSummaryPanel((app.databinding.UserInfoBaseBinding) object, fieldId);
            case 3 :
                return onChangeGoalPanel((app.databinding.UserInfoBaseBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChartPanel(app.databinding.UserInfoBinding2 ChartPanel, int fieldId) {
        // Only fieldId 0, a change to the panel as a whole, sets bit 0x1 and reports a change; any
        // other fieldId returns false and leaves the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHistoryPanel(app.databinding.PlaceholderBinding HistoryPanel, int fieldId) {
        // Same rule as the chart panel, with bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSummaryPanel(app.databinding.UserInfoBaseBinding SummaryPanel, int fieldId) {
        // Same rule, with bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoalPanel(app.databinding.UserInfoBaseBinding2 GoalPanel, int fieldId) {
        // Same rule, with bit 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner on to all four panels after this binding takes it, so observable
        // data inside the included layouts follows one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.summaryPanel.setLifecycleOwner(lifecycleOwner);
        this.goalPanel.setLifecycleOwner(lifecycleOwner);
        this.historyPanel.setLifecycleOwner(lifecycleOwner);
        this.chartPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a setter called during this pass
        // sets fresh bits for the next pass instead of losing them. The local copy then gathers
        // branch bits that are never written back.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Each input is read once into a local, so the rest of the pass works from these copies
        // even if a setter replaces a field meanwhile.
        String descriptionValue = nickname;
        APIUserInfo.Response userInfoValue = userInfo;
        ContentData contentValue = content;
        Boolean likedValue = liked;
        Boolean showBadgeValue = pinned;
        // The thumbnail URL is read only when user info (0x20) or a full invalidate (0x400) is
        // pending; null user info gives a null URL.
        String userThumbnailUrl = (dirtyFlags & 0x420L) != 0L && userInfoValue != null ? userInfoValue.getThumbnail_image_url() : null;
        // 0x440 covers a content change and full invalidation. Every content-derived value below
        // is computed only under it; otherwise each keeps the neutral default set in the else
        // branch.
        long contentFlags = dirtyFlags & 0x440L;
        // 8 is View.GONE; the 0 and 4 used below are VISIBLE and INVISIBLE.
        int goneVisibility = 8;
        String displayFileType;
        int fileTypeVisibility;
        Meta meta;
        int contentVisibility;
        boolean available;
        boolean metaMissing;
        String teacherName;
        boolean isEbook;
        boolean comingSoon;
        boolean isConClassOne;
        String subtitle;
        String fileSizeDescription;
        String contentTypeLabel;
        String title;
        int descTextColor;
        int dateTextColor;
        int scoreTextColor;
        if (contentFlags != 0L) {
            Teacher teacher;
            int conClass;
            Common.BookType bookType;
            // With null content every value falls back to null, false or 0, and the later steps
            // still run. For example, comingSoon false sends the file and play texts to the
            // content getters, which are skipped for null content, so both texts end up null.
            if (contentValue != null) {
                displayFileType = contentValue.getDisplayFileType();
                teacher = contentValue.getTeacher();
                bookType = contentValue.getBookType();
                title = contentValue.getTitle();
                subtitle = contentValue.getSubtitle();
                comingSoon = contentValue.is_coming_soon();
                conClass = contentValue.getCon_class();
                meta = contentValue.getMeta();
            } else {
                conClass = 0;
                displayFileType = null;
                bookType = null;
                title = null;
                teacher = null;
                subtitle = null;
                comingSoon = false;
                meta = null;
            }
            if (contentFlags != 0L) {
                // Records the coming-soon branch: 0x10000000 when coming soon, 0x8000000
                // otherwise. The latter later gates reading the play text or the page count.
                if (comingSoon) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
            boolean hasContent = contentValue != null;
            if ((dirtyFlags & 0x440L) != 0L) {
                // Branch bits for content present (65536) or absent (32768).
                dirtyFlags |= hasContent ? 65536L : 32768L;
            }
            boolean isMegabyte;
            if (displayFileType != null) {
                // Only the exact, case-sensitive string "MB" counts; null or any other value
                // selects the second description string.
                isMegabyte = displayFileType.equals("MB");
            } else {
                isMegabyte = false;
            }
            if ((dirtyFlags & 0x440L) != 0L) {
                dirtyFlags |= isMegabyte ? 1073741824L : 536870912L;
            }
            teacherName = teacher != null ? teacher.getName() : null;
            isEbook = bookType == Common.BookType.EBOOK;
            available = !comingSoon;
            // conClass 1 later hides the subtitle whatever its text.
            isConClassOne = conClass == 1;
            metaMissing = meta == null;
            // Missing content makes footerRight INVISIBLE (4) rather than GONE, so it keeps its
            // space in the layout.
            contentVisibility = hasContent ? 0 : 4;
            if ((dirtyFlags & 0x440L) != 0L) {
                dirtyFlags |= isEbook ? 70643622084608L : 35321811042304L;
            }
            // Runs only for content that is not coming soon. 0x40000000000 selects the page count
            // for e-books and 0x20000000000 the display play text otherwise. Coming-soon content
            // sets neither bit, so neither value is fetched.
            if ((dirtyFlags & 0x8000000L) != 0L) {
                if (isEbook) {
                    dirtyFlags |= 0x40000000000L;
                } else {
                    dirtyFlags |= 0x20000000000L;
                }
            }
            if ((dirtyFlags & 0x440L) != 0L) {
                // For available content this sets, among other bits, 0x10000000000, which later
                // allows displayFile to be read. Coming-soon content gets a different set, so its
                // display file is never fetched.
                dirtyFlags |= !comingSoon ? 18760421359616L : 9380210679808L;
            }
            if ((dirtyFlags & 0x440L) != 0L) {
                // 0x80000000, set when conClass is not 1, gates re-reading the subtitle and
                // testing it for null further down.
                if (isConClassOne) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }
            if ((dirtyFlags & 0x440L) != 0L) {
                // 0x800 is set only when meta exists and allows the zzim count to be read from it;
                // without meta the count text becomes "0".
                if (metaMissing) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            // Picks one of two fixed strings by isMegabyte. It becomes the content description of
            // fileTypeText, not its text.
            fileSizeDescription = isMegabyte ? "\uba54\uac00\ubc14\uc774\ud2b8" : "\uae30\uac00\ubc14\uc774\ud2b8";
            // The label for urlText comes from one of two string resources, chosen by whether the
            // book type is EBOOK and resolved through urlText's resources.
            if (isEbook) {
                contentTypeLabel = urlText.getResources().getString(2131887613);
            } else {
                contentTypeLabel = urlText.getResources().getString(2131887645);
            }
            // The file type text is shown (0) for available content and hidden as GONE (8) when
            // coming soon.
            if (!comingSoon) {
                fileTypeVisibility = 0;
            } else {
                fileTypeVisibility = 8;
            }
            // The description, score and date texts share one color rule: one color resource when
            // available and another when coming soon, each resolved against that view.
            TextView descView = descText;
            if (!comingSoon) {
                descTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(descView, 2131100172);
            } else {
                descTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(descView, 2131100179);
            }
            if (!comingSoon) {
                scoreTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(scoreText, 2131100172);
            } else {
                scoreTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(scoreText, 2131100179);
            }
            if (!comingSoon) {
                dateTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(dateText, 2131100172);
            } else {
                dateTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(dateText, 2131100179);
            }
        } else {
            // No content bit is pending. These defaults are never written, because every view that
            // uses them is set only under the same 0x440 mask.
            displayFileType = null;
            title = null;
            contentTypeLabel = null;
            dateTextColor = 0;
            contentVisibility = 0;
            teacherName = null;
            descTextColor = 0;
            fileTypeVisibility = 0;
            scoreTextColor = 0;
            isConClassOne = false;
            fileSizeDescription = null;
            available = false;
            isEbook = false;
            subtitle = null;
            comingSoon = false;
            meta = null;
            metaMissing = false;
        }
        // 0x480 means liked changed or a full invalidate.
        long likedFlags = dirtyFlags & 0x480L;
        Drawable likeDrawable;
        if (likedFlags != 0L) {
            // safeUnbox turns a null Boolean into false, so an unset liked value shows the
            // not-liked drawable.
            boolean isLiked = androidx.databinding.ViewDataBinding.safeUnbox(likedValue);
            if (likedFlags != 0L) {
                dirtyFlags |= isLiked ? 17179869184L : 8589934592L;
            }
            Context context;
            int drawableId;
            // Both branches use shareImage's context; only the drawable resource differs, and
            // AppCompatResources loads it.
            if (isLiked) {
                context = shareImage.getContext();
                drawableId = 2131232227;
            } else {
                context = shareImage.getContext();
                drawableId = 2131232226;
            }
            likeDrawable = AppCompatResources.getDrawable(context, drawableId);
        } else {
            likeDrawable = null;
        }
        long badgeFlags = dirtyFlags & 0x600L;
        int badgeVisibility;
        if (badgeFlags != 0L) {
            // The pinned value is unboxed with null as false. True shows the badge and play label
            // (0); false or null hides them as GONE (8).
            boolean badgeShown = androidx.databinding.ViewDataBinding.safeUnbox(showBadgeValue);
            if (badgeFlags != 0L) {
                dirtyFlags |= badgeShown ? 67108864L : 33554432L;
            }
            if (!badgeShown) {
                badgeVisibility = 8;
            } else {
                badgeVisibility = 0;
            }
        } else {
            badgeVisibility = 0;
        }
        // The display zzim text is read only when meta was found present (0x800). Otherwise it
        // stays null and the zzim text falls back to "0".
        String zzimCount = (dirtyFlags & 0x800L) != 0L && meta != null ? meta.getDisplayZzim() : null;
        String displayFile;
        boolean subtitleMissing;
        String displayPlay;
        String pageCount;
        // Runs when any of four gating bits is set: display file, subtitle re-check, play text or
        // page count. Each value inside is fetched only under its own bit.
        if ((dirtyFlags & 0x70080000000L) != 0L) {
            displayFile = (dirtyFlags & 0x10000000000L) != 0L && contentValue != null ? contentValue.getDisplayFile() : null;
            long subtitleFlags = dirtyFlags & 0x80000000L;
            if (subtitleFlags != 0L) {
                if (contentValue != null) {
                    // The subtitle is read again from content here; with null content the earlier
                    // null stands.
                    subtitle = contentValue.getSubtitle();
                }
                subtitleMissing = subtitle == null;
                if (subtitleFlags != 0L) {
                    if (subtitleMissing) {
                        // 0x40000 marks a missing subtitle and 0x20000 a present one; only 0x20000
                        // later allows the empty-string test.
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            } else {
                subtitleMissing = false;
            }
            displayPlay = (dirtyFlags & 0x20000000000L) != 0L && contentValue != null ? contentValue.getDisplayPlay() : null;
            if ((dirtyFlags & 0x40000000000L) != 0L) {
                // Null content yields "0"; otherwise the page count goes through String.valueOf,
                // so 120 becomes "120".
                pageCount = String.valueOf(contentValue != null ? contentValue.getPage_count() : 0);
            } else {
                pageCount = null;
            }
        } else {
            displayFile = null;
            displayPlay = null;
            pageCount = null;
            subtitleMissing = false;
        }
        long ebookFlags = dirtyFlags & 0x440L;
        int ebookVisibility;
        if (ebookFlags != 0L) {
            boolean ebookAvailable;
            // The e-book label is shown only for e-books that are not coming soon; an EBOOK with
            // comingSoon true gets GONE (8), as does every other book type.
            if (isEbook) {
                ebookAvailable = available;
            } else {
                ebookAvailable = false;
            }
            if (ebookFlags != 0L) {
                dirtyFlags |= ebookAvailable ? 16777216L : 8388608L;
            }
            ebookVisibility = ebookAvailable ? 0 : 8;
        } else {
            ebookVisibility = 0;
        }
        long bindFlags = dirtyFlags & 0x440L;
        String zzimText;
        String fileText;
        if (bindFlags != 0L) {
            // Without meta the zzim text is "0"; with meta it is the display zzim value, which may
            // itself be null. Coming-soon content shows "-" in place of the display file.
            zzimText = metaMissing ? "0" : zzimCount;
            fileText = !available ? "-" : displayFile;
        } else {
            fileText = null;
            zzimText = null;
        }
        // e-books show their page count instead of the play information
        if ((dirtyFlags & 0x8000000L) != 0L) {
            if (isEbook) {
                displayPlay = pageCount;
            }
        } else {
            // Coming-soon content, and passes with no content change, leave the play text null;
            // for coming-soon content the next step replaces it with "-".
            displayPlay = null;
        }
        String playText;
        if (bindFlags != 0L) {
            // Example: an available e-book with 120 pages shows "120", an available non-e-book
            // shows its display play text, and coming-soon content shows "-".
            playText = comingSoon ? "-" : displayPlay;
        } else {
            playText = null;
        }
        // the subtitle is hidden when it is missing, empty or the content is of class 1
        boolean hideSubtitle;
        // The empty test runs only when the subtitle was found present: "" hides it and "Intro"
        // keeps it.
        if ((dirtyFlags & 0x20000L) != 0L && subtitle != null) {
            hideSubtitle = subtitle.isEmpty();
        } else {
            hideSubtitle = false;
        }
        // Without the 0x80000000 bit, meaning conClass 1 or no content change, the flag resets to
        // false; conClass 1 is re-applied just below.
        if ((dirtyFlags & 0x80000000L) != 0L) {
            if (subtitleMissing) {
                hideSubtitle = true;
            }
        } else {
            hideSubtitle = false;
        }
        int subtitleVisibility;
        if (bindFlags != 0L) {
            if (isConClassOne) {
                hideSubtitle = true;
            }
            if (bindFlags != 0L) {
                dirtyFlags |= hideSubtitle ? 1048576L : 524288L;
            }
            // Example: conClass 2 with subtitle "Intro" gives VISIBLE (0), while conClass 1 or an
            // empty or null subtitle gives GONE (8).
            subtitleVisibility = !hideSubtitle ? 0 : goneVisibility;
        } else {
            subtitleVisibility = 0;
        }
        // View writes start here. Each group runs only when its mask overlaps the pending bits, so
        // views tied to unchanged inputs are left alone. The badge and playLabel share one
        // visibility.
        if ((dirtyFlags & 0x600L) != 0L) {
                this.badgeImage.setVisibility(badgeVisibility);
                this.playLabel.setVisibility(badgeVisibility);
        }
        if ((dirtyFlags & 0x480L) != 0L) {
                this.shareImage.setImageDrawable(likeDrawable);
        }
        // User info goes to three of the panels, each cast to a concrete binding type. Its
        // thumbnail URL goes to thumbnailImage through BindingUtils.loadUrl.
        if ((dirtyFlags & 0x420L) != 0L) {
                ((NicknameBinding) this.summaryPanel).setUserInfo(userInfoValue);
                ((UserInfoBinding) this.goalPanel).setUserInfo(userInfoValue);
                ((ProfileNicknameBinding) this.chartPanel).setUserInfo(userInfoValue);
                BindingUtils.loadUrl(this.thumbnailImage, userThumbnailUrl, null, false);
        }
        if ((dirtyFlags & 0x440L) != 0L) {
                // All content-driven views are written together whenever the content bit is
                // pending, even if only some of their values differ.
                this.footerRight.setVisibility(contentVisibility);
                this.ebookLabel.setVisibility(ebookVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fileTypeText, displayFileType);
                this.fileTypeText.setVisibility(fileTypeVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, teacherName);
                // The score text carries the display file or "-", the date text the play text, the
                // tag text the title and the note text the zzim count.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreText, fileText);
                this.scoreText.setTextColor(scoreTextColor);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rankText, subtitle);
                this.rankText.setVisibility(subtitleVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, playText);
                this.dateText.setTextColor(dateTextColor);
                this.descText.setTextColor(descTextColor);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, title);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.urlText, contentTypeLabel);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteText, zzimText);

                // The content description is applied only when the build SDK level is 4 or higher.
                if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {
                        this.fileTypeText.setContentDescription(fileSizeDescription);
                }
        }
        if ((dirtyFlags & 0x410L) != 0L) {
                // descText gets the nickname input on 0x10 or a full invalidate; its color is set
                // separately in the content group above.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descText, descriptionValue);
        }
        // Each panel runs its own pending bindings after this binding's views, so the included
        // layouts are updated within the same pass.
        executeBindingsOn(this.summaryPanel);
        executeBindingsOn(this.goalPanel);
        executeBindingsOn(historyPanel);
        executeBindingsOn(this.chartPanel);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so variables set by id are not taken; inputs arrive only
        // through the typed setters below.
        return false;
    }

    public static ContentDetailBinding3 inflate(LayoutInflater inflater) {
        // Inflates layout_detail_info with no parent and without attaching, using the default
        // binding component; the caller attaches the root view itself.
        return inflateInternal(inflater, R.layout.layout_detail_info, null, false, DataBindingUtil.getDefaultComponent());
    }
  static {
    // A second static initializer that adds slots 71 to 104; it runs after the first because
    // static blocks run in source order.
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.view_play_progress, 71);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.lottie_downloading, 72);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_download, 73);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_banner, 74);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.layout_badge_list, 75);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_badge, 76);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_star, 77);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_zzim, 78);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_play, 79);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_membership_banner, 80);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.linear_layout_author, 81);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_author, 82);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_expired_banner, 83);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.card_view_priva_dex, 84);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.guideline_vertical, 85);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.view_line_bottom, 86);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_hot_highlight, 87);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_content_info, 88);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.layout_play_button, 89);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.view_line_hot_highlight, 90);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_zzim_count, 91);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_banner, 92);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.layout_hot_highlight_title, 93);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.image_view_hot_highlight_arrow, 94);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.recycler_view_hot_highlight, 95);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_review_count, 96);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_expired_at, 97);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.text_view_play, 98);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.card_view_preview, 99);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_root, 100);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.content_layout, 101);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.image_view_download, 102);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.info_layout, 103);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.play_icon, 104);
  }

    // The layout's variables under the names the kr content header sets them by: detailData is
    // content, isZzim is liked, star is nickname (the star text), hotHighlightArrowVisible is
    // pinned; each marks its dirty bit (0x40, 0x80, 0x10, 0x100, user info 0x20).
    public void setDetailData(ContentData detailData) {
        // The field is stored before its bit is raised, so the pass that consumes the bit reads
        // the new value.
        this.content = detailData;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        // Only requests a rebind; the views change when executeBindings runs, and setters called
        // before then share that pass.
        super.requestRebind();
    }

    public void setIsZzim(Boolean isZzim) {
        // Null is accepted; executeBindings unboxes it as false.
        this.liked = isZzim;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        super.requestRebind();
    }

    public void setStar(String star) {
        // On the next pass this string becomes descText's text.
        this.nickname = star;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        super.requestRebind();
    }

    public void setHotHighlightArrowVisible(Boolean hotHighlightArrowVisible) {
        // Null is accepted and is treated as false if the badge group is bound.
        this.pinned = hotHighlightArrowVisible;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        super.requestRebind();
    }

    public void setUserInfo(APIUserInfo.Response userInfo) {
        // Null user info leaves the panels with null and makes the thumbnail URL null.
        this.userInfo = userInfo;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        super.requestRebind();
    }
  static {
    // Final static block, adding slots 105 to 107.
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.view_line_star, 105);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_action_button, 106);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.constraint_layout_badge_info, 107);
  }
}
