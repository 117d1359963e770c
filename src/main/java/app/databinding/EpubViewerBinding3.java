package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

import kr.co.quasanex.youngkangapp.common.BindingUtils;
import kr.co.quasanex.youngkangapp.common.epub.EpubBindingUtilsKt;
import kr.co.quasanex.youngkangapp.common.view.NoticeAlertView;
import kr.co.quasanex.youngkangapp.common.view.WatermarkView;
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.view.ViewerBottomMenuLayout;
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerSeekBar;
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.VisibilityConstraintLayout;
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.VisibilityLinearLayout;
import theme.ColorSetBase;

/**
 * Binds the reader layout's colors from the pageState color set onto backgrounds, tints, text and
 * the seek bar.
 */
public final class EpubViewerBinding3 extends EpubViewerLayoutBinding {

    // View ids mapped to their binding index
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * All bits start set; N in the constructor then sets the flags to 2, so the first executed
     * pass still takes the color branch.
     */
    public long mDirtyFlags = -1L;

    static {
        // The id map covers slots 26 to 56; slots 0 to 25 are views taken from the layout without
        // ids, including the rebound title and icon at 18 and 9.
        sViewsWithIds.put(2131364327, 26);
        sViewsWithIds.put(2131364351, 27);
        sViewsWithIds.put(2131362348, 28);
        sViewsWithIds.put(2131362733, 29);
        sViewsWithIds.put(2131362365, 30);
        sViewsWithIds.put(2131362663, 31);
        sViewsWithIds.put(2131363197, 32);
        sViewsWithIds.put(2131362978, 33);
        sViewsWithIds.put(2131362425, 34);
        sViewsWithIds.put(2131363906, 35);
        sViewsWithIds.put(2131362835, 36);
        sViewsWithIds.put(2131363227, 37);
        sViewsWithIds.put(2131362075, 38);
        sViewsWithIds.put(2131363991, 39);
        sViewsWithIds.put(2131362280, 40);
        sViewsWithIds.put(2131362745, 41);
        sViewsWithIds.put(2131362746, 42);
        sViewsWithIds.put(2131362042, 43);
        sViewsWithIds.put(2131362370, 44);
        sViewsWithIds.put(2131362362, 45);
        sViewsWithIds.put(2131362884, 46);
        sViewsWithIds.put(2131364012, 47);
        sViewsWithIds.put(2131362372, 48);
        sViewsWithIds.put(2131362659, 49);
        sViewsWithIds.put(2131362279, 50);
        sViewsWithIds.put(2131362631, 51);
        sViewsWithIds.put(2131361917, 52);
        sViewsWithIds.put(2131363182, 53);
        sViewsWithIds.put(2131363274, 54);
        sViewsWithIds.put(2131363977, 55);
        sViewsWithIds.put(2131362424, 56);
    }

    public EpubViewerBinding3(View root) {
        // 57 slots cover indexes 0 to 56 used below.
        this(root, ViewDataBinding.mapBindings(null, root, 57, null, sViewsWithIds));
    }

    private EpubViewerBinding3(View root, Object[] bindings) {
        super(null, root, (ViewerBottomMenuLayout) bindings[52], (CardView) bindings[43], (ConstraintLayout) bindings[50],
                (ConstraintLayout) bindings[17], (ConstraintLayout) bindings[28], (ConstraintLayout) bindings[45],
                (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[30], (ConstraintLayout) bindings[44],
                (ConstraintLayout) bindings[48], (VisibilityConstraintLayout) bindings[2], (ConstraintLayout) bindings[56],
                (ConstraintLayout) bindings[34], (FrameLayout) bindings[1], (FrameLayout) bindings[51], (View) bindings[31],
                (ImageView) bindings[29], (ImageView) bindings[41], (ImageView) bindings[42], (ImageView) bindings[3],
                (ImageView) bindings[6], (ImageView) bindings[13], (ImageView) bindings[7], (ImageView) bindings[46],
                (ImageView) bindings[15], (ImageView) bindings[10], (ImageView) bindings[23], (NoticeAlertView) bindings[33],
                (VisibilityLinearLayout) bindings[21], (LinearLayout) bindings[53], (LinearLayout) bindings[12],
                (LinearLayout) bindings[37], (LottieAnimationView) bindings[54], (ConstraintLayout) bindings[0],
                (TextView) bindings[19], (TextView) bindings[20], (TextView) bindings[24], (TextView) bindings[35],
                (TextView) bindings[5], (TextView) bindings[55], (TextView) bindings[11], (TextView) bindings[16],
                (TextView) bindings[25], (TextView) bindings[4], (View) bindings[14], (ViewPager2) bindings[26],
                (WatermarkView) bindings[27], (ViewerSeekBar) bindings[22]);
        // Clearing tags on the bound views comes before setRootTag(root) and invalidateAll(), so the first rebind sees
        // the views without layout tags.
        this.backgroundLayout.setTag(null);
        this.listLayout.setTag(null);
        this.toolbarLayout.setTag(null);
        this.backgroundFrame.setTag(null);
        this.accentImage.setTag(null);
        this.textColorImage.setTag(null);
        this.secondAccentImage.setTag(null);
        this.thirdAccentImage.setTag(null);
        this.backgroundImage.setTag(null);
        this.listImage.setTag(null);
        this.fourthAccentImage.setTag(null);
        this.toolbarMenuLayout.setTag(null);
        this.fontBarLayout.setTag(null);
        // The title and icon are kept in fields of this class, read from slots 18 and 9.
        this.titleView = (TextView) bindings[18];
        this.titleView.setTag(null);
        this.imageViewPlay = (ImageView) bindings[9];
        this.imageViewPlay.setTag(null);
        this.rootLayout.setTag(null);
        this.accentText.setTag(null);
        this.secondAccentText.setTag(null);
        this.thirdAccentText.setTag(null);
        this.plainText.setTag(null);
        this.accentButtonText.setTag(null);
        this.backgroundText.setTag(null);
        this.fourthAccentText.setTag(null);
        this.secondBackgroundText.setTag(null);
        this.accentView.setTag(null);
        this.seekBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }



    public final TextView titleView;


    public final ImageView imageViewPlay;





    /**
     * Copies and clears the flags under the lock, then applies colors from that snapshot outside
     * it, so a change made during the pass marks a later rebind.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ColorSetBase myColorSet = this.pageState;
        // Mask 0x3 matches bit 1 or bit 2; the invalidate-all value 2 set by N always falls inside
        // it.
        long dirtyFlagsColorSet = dirtyFlags & 0x3L;
        // Each color defaults to 0, and that 0 is what gets applied when pageState is null.
        int myColorSet_iconColorInt1 = 0;
        int myColorSet_seekbarColorInt1 = 0;
        int myColorSet_textColorInt1 = 0;
        int myColorSet_listColorInt1 = 0;
        int myColorSet_backgroundColorInt1 = 0;
        int myColorSet_toolbarColorInt1 = 0;
        int myColorSet_accentColorInt1 = 0;
        int myColorSet_fontBarColorInt1 = 0;

        // A null color set still goes through the apply step below, with every color left at 0.
        if (dirtyFlagsColorSet != 0L && myColorSet != null) {
            myColorSet_textColorInt1 = myColorSet.textColor;
            myColorSet_accentColorInt1 = myColorSet.accentColor;
            myColorSet_seekbarColorInt1 = myColorSet.seekbarColor;
            myColorSet_iconColorInt1 = myColorSet.iconColor;
            myColorSet_listColorInt1 = myColorSet.listColor;
            myColorSet_backgroundColorInt1 = myColorSet.backgroundColor;
            myColorSet_toolbarColorInt1 = myColorSet.toolbarColor;
            myColorSet_fontBarColorInt1 = myColorSet.fontBarColor;
        }
        if (dirtyFlagsColorSet != 0L) {
            // The background color is reused for the background layout, frame, image tint, root
            // and the background-colored texts.
            EpubBindingUtilsKt.setEpubBackgroundColor(this.backgroundLayout, myColorSet_backgroundColorInt1);
            EpubBindingUtilsKt.setEpubBackgroundColorList(this.listLayout, myColorSet_listColorInt1);
            EpubBindingUtilsKt.setEpubBackgroundColor(this.toolbarLayout, myColorSet_toolbarColorInt1);
            EpubBindingUtilsKt.setEpubBackgroundColor(this.backgroundFrame, myColorSet_backgroundColorInt1);

            BindingUtils.setTint(this.accentImage, myColorSet_accentColorInt1);
            BindingUtils.setTint(this.textColorImage, myColorSet_textColorInt1);
            BindingUtils.setTint(this.secondAccentImage, myColorSet_accentColorInt1);
            BindingUtils.setTint(this.thirdAccentImage, myColorSet_accentColorInt1);
            BindingUtils.setTint(this.backgroundImage, myColorSet_backgroundColorInt1);
            BindingUtils.setTint(this.listImage, myColorSet_listColorInt1);
            BindingUtils.setTint(this.fourthAccentImage, myColorSet_accentColorInt1);

            EpubBindingUtilsKt.setEpubBackgroundColor(this.toolbarMenuLayout, myColorSet_toolbarColorInt1);
            EpubBindingUtilsKt.setEpubBackgroundColor(this.fontBarLayout, myColorSet_fontBarColorInt1);

            EpubBindingUtilsKt.setEpubTextColorList(this.titleView, myColorSet_textColorInt1);

            BindingUtils.setTint(this.imageViewPlay, myColorSet_iconColorInt1);

            EpubBindingUtilsKt.setEpubBackgroundColor(this.rootLayout, myColorSet_backgroundColorInt1);

            EpubBindingUtilsKt.setEpubTextColorList(this.accentText, myColorSet_accentColorInt1);
            EpubBindingUtilsKt.setEpubTextColorList(this.secondAccentText, myColorSet_accentColorInt1);
            EpubBindingUtilsKt.setEpubTextColorList(this.thirdAccentText, myColorSet_accentColorInt1);

            EpubBindingUtilsKt.setEpubTextColorList(this.plainText, myColorSet_textColorInt1);

            // This view takes the accent color as its background list and the background color as
            // its text color.
            EpubBindingUtilsKt.setEpubBackgroundColorList(this.accentButtonText, myColorSet_accentColorInt1);
            EpubBindingUtilsKt.setEpubTextColorList(this.accentButtonText, myColorSet_backgroundColorInt1);

            EpubBindingUtilsKt.setEpubTextColorList(this.backgroundText, myColorSet_backgroundColorInt1);

            EpubBindingUtilsKt.setEpubTextColorList(this.fourthAccentText, myColorSet_accentColorInt1);

            EpubBindingUtilsKt.setEpubTextColorList(this.secondBackgroundText, myColorSet_backgroundColorInt1);

            EpubBindingUtilsKt.setEpubBackgroundColor(this.accentView, myColorSet_accentColorInt1);

            // The seek bar alone uses the seekbar color.
            EpubBindingUtilsKt.setEpubSeekbarProgressDrawable(this.seekBar, myColorSet_seekbarColorInt1);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 2 before S so the next G takes the color branch.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * pageState is not observed, so field changes never trigger a rebind here.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    private Object mColorSetUiState;

    public Object getColorSetUiState() {
        return mColorSetUiState;
    }

    public void setColorSetUiState(Object colorSetUiState) {
        this.mColorSetUiState = colorSetUiState;
        requestRebind();
    }
}
