/*
 * Holds the views of the cell_chapter_play layout. The constructor stores twenty-six view
 * references in final fields, and inflate builds an instance from that layout. Two untyped slots,
 * color and value, each request a rebind whenever they are set. A second group of non-final view
 * fields sits beside them, and the constructor assigns none of those.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import kr.co.quasanex.youngkangapp.common.dounutchart.PieGraph;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class ChartScreenBinding extends ViewDataBinding {
  // Views the kr detail screens read under these names (detail-bindfields.py).
  public android.widget.LinearLayout layoutBackground;
  /**
   * Like layoutBackground above, these fields are not final and nothing in this class assigns
   * them, so each starts null until some caller sets it.
   */
  public android.widget.TextView textViewFileSize;
  public android.widget.ImageView imageViewCover;
  public android.widget.ImageView imageViewDownload;
  public android.widget.LinearLayout layoutDownload;
  public androidx.constraintlayout.widget.ConstraintLayout constraintLayoutCover;
  public androidx.constraintlayout.widget.ConstraintLayout constraintLayoutLock;
  public android.widget.TextView textUp;
  public android.widget.TextView textPreview;
  public android.widget.LinearLayout layoutComment;
  public android.widget.ImageView imageComment;
  public android.widget.ImageView imageViewPlay;
  public android.widget.ImageView imageLock;
  public android.widget.ImageView imageTomorrow;
  public android.widget.TextView textTomorrow;
  public android.widget.TextView textViewTomorrowTimer;
  public android.widget.TextView textDday;
  public android.view.View viewDot;
  public android.widget.TextView textViewKlassPlayCount;
  public android.view.View viewSerial;
    /**
     * The final fields below are set once, by the constructor, from the arguments of the same
     * name.
     */
    public final ImageView iconLeft;
    public final View dividerBottom;
    public final TextView subtitleText;
    public final ImageView imageOne;
    public final TextView textViewTitle;
    public final TextView priceText;
    /**
     * Besides this field, getLoadingAnimation returns the same reference.
     */
    public final LottieAnimationView lottieDownloading;
    public final ImageView iconRight;
    public final ConstraintLayout summaryLayout;
    public final TextView authorText;
    public final LinearLayout footerLayout;
    public final FrameLayout adContainer;
    public final ImageView imageTwo;
    public final TextView statusText;
    public final TextView dateText;
    public final TextView timeText;
    public final ConstraintLayout headerLayout;
    public final PieGraph pieGraph;
    public final TextView valueText;
    public final TextView countText;
    public final ConstraintLayout contentLayout;
    public final TextView ratingText;
    public final TextView detailText;
    public final View dividerTop;
    public final ImageView imageThree;
    public final ImageView imageFour;
    /**
     * Arguments follow the parameter list, not the field declaration order. Many share a type
     * (eleven TextViews, six ImageViews), so swapped same-typed arguments compile and bind the
     * wrong view.
     */
    public ChartScreenBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout headerLayout, ConstraintLayout contentLayout
            , ImageView iconLeft, ImageView iconRight
            , ImageView imageOne, ImageView imageTwo, ImageView imageThree
            , ImageView imageFour, FrameLayout adContainer, LinearLayout footerLayout
            , LottieAnimationView lottieDownloading, PieGraph pieGraph, ConstraintLayout summaryLayout
            , TextView textViewTitle, TextView subtitleText, TextView valueText, TextView countText, TextView dateText, TextView statusText, TextView detailText, TextView timeText, TextView priceText, TextView ratingText, TextView authorText, View dividerTop, View dividerBottom) {
        // Zero observed local fields: this binding tracks no observable object.
        super(bindingComponent, root, 0);
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.adContainer = adContainer;
        this.footerLayout = footerLayout;
        this.lottieDownloading = lottieDownloading;
        this.pieGraph = pieGraph;
        this.summaryLayout = summaryLayout;
        this.textViewTitle = textViewTitle;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.countText = countText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.detailText = detailText;
        this.timeText = timeText;
        this.priceText = priceText;
        this.ratingText = ratingText;
        this.authorText = authorText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }
    public static final int sBindingIndex;
    static {
        sBindingIndex = 0;
    }

    /**
     * Inflates cell_chapter_play into root, attaching it only when attachToRoot is true, and
     * returns the binding for its views.
     */
    public static ChartScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_chapter_play, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Untyped, so any value can be stored; in this class only getColor reads it back.
     */
    private Object mColor;

    public Object getColor() {
        return mColor;
    }

    /**
     * Stores the value and asks for a rebind, which schedules the binding pass of the concrete
     * subclass; null is allowed.
     */
    public void setColor(Object color) {
        this.mColor = color;
        requestRebind();
    }

    /**
     * Same pattern as mColor: any object may be stored, and in this class only getValue reads it
     * back.
     */
    private Object mValue;

    public Object getValue() {
        return mValue;
    }

    /**
     * Each call requests a rebind, even when the value is unchanged.
     */
    public void setValue(Object value) {
        this.mValue = value;
        requestRebind();
    }
    /** The download spinner under the name the clip row's button updater reads. */
    public LottieAnimationView getLoadingAnimation() { return lottieDownloading; }
}
