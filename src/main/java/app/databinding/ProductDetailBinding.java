/*
 * Abstract binding base for the R.layout.cell_content_search_single cell that keeps fourteen views
 * in final fields: a root layout, three images, an image-title container, a cover view and eight
 * text views. It passes 0 observable fields to the parent. The getters at the end expose the same
 * views under ordinal names, and inflate() returns the binding the library creates for that
 * layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.quasanex.youngkangapp.common.view.ContentsCoverWidthFixView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class ProductDetailBinding extends androidx.databinding.ViewDataBinding {
  public static final int NO_FLAGS;

  public final ConstraintLayout baoovervv;

  public final ImageView lnbII;

  public final ImageView lnbIII;

  public final ImageView lnbIcon;

  public final LinearLayout lnbImageTitle;

  public final ContentsCoverWidthFixView lnbImagebanner;

  public final TextView lnbTitle;

  public final TextView lnbTitle3;

  public final TextView lnbTitle4;

  public final TextView lnbTitle5;

  public final TextView lnbTitleI;

  public final TextView lnbTitleII;

  public final TextView lnbTitleIII;

  public final TextView lnbTitle_e50;

  static {
    NO_FLAGS = 0;
  }

  public ProductDetailBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout baoovervv, ImageView lnbII, ImageView lnbIII, ImageView lnbIcon,
      LinearLayout lnbImageTitle, ContentsCoverWidthFixView lnbImagebanner, TextView lnbTitle,
      TextView lnbTitle3, TextView lnbTitle4, TextView lnbTitle5, TextView lnbTitleI,
      TextView lnbTitleII, TextView lnbTitleIII, TextView lnbTitle_e50) {
    super(_bindingComponent, _root, 0);
    this.baoovervv = baoovervv;
    this.lnbII = lnbII;
    this.lnbIII = lnbIII;
    this.lnbIcon = lnbIcon;
    this.lnbImageTitle = lnbImageTitle;
    this.lnbImagebanner = lnbImagebanner;
    this.lnbTitle = lnbTitle;
    this.lnbTitle3 = lnbTitle3;
    this.lnbTitle4 = lnbTitle4;
    this.lnbTitle5 = lnbTitle5;
    this.lnbTitleI = lnbTitleI;
    this.lnbTitleII = lnbTitleII;
    this.lnbTitleIII = lnbTitleIII;
    this.lnbTitle_e50 = lnbTitle_e50;
  }

  public static ProductDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.cell_content_search_single, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public TextView getFirstText() { return lnbTitle; }
    /**
     * The text getters follow field declaration order: lnbTitle is first, lnbTitle3 second, and so
     * on to lnbTitle_e50 as eighth.
     */
    public TextView getSecondText() { return lnbTitle3; }
    public TextView getThirdText() { return lnbTitle4; }
    public TextView getFourthText() { return lnbTitle5; }
    public TextView getFifthText() { return lnbTitleI; }
    public TextView getSixthText() { return lnbTitleII; }
    public TextView getSeventhText() { return lnbTitleIII; }
    public TextView getEighthText() { return lnbTitle_e50; }
    /**
     * The image getters also follow declaration order: lnbII, lnbIII, then lnbIcon from
     * getThirdImage() below.
     */
    public ImageView getFirstImage() { return lnbII; }
    public ImageView getSecondImage() { return lnbIII; }
    public ContentsCoverWidthFixView getCoverView() { return lnbImagebanner; }
    /**
     * Returns the baoovervv field, not getRoot(); the two are the same view only if the caller
     * passed that view as both _root and baoovervv.
     */
    public ConstraintLayout getRootLayout() { return baoovervv; }
    public LinearLayout getContainer() { return lnbImageTitle; }
    public ImageView getThirdImage() { return lnbIcon; }
}
