/*
 * Holds the views of a three-entry ranking cell: a layout, an image, an index text, a title text
 * and a teacher text for each entry, plus a logo icon and an action bar. A subclass finds the
 * views and passes them to the constructor; inflate creates the cell from cell_main_ranking, and
 * the getters expose the views under the names the callers use.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class DetailBinding extends ViewDataBinding {
  public static final int sourceLayoutId = 0;
  
  public final LinearLayout actionBar;
  
  public final ImageView bookmarkIcon;
  
  public final TextView authorText;
  
  public final ImageView coverImage;
  
  public final TextView dateText;
  
  public final ConstraintLayout infoLayout;
  
  public final TextView footerText;
  
  public final TextView priceText;
  
  public final ConstraintLayout priceLayout;
  
  public final TextView publisherText;
  
  public final ImageView shareIcon;
  
  public final TextView summaryText;
  
  public final TextView ratingText;
  
  public final TextView tagText;
  
  public final ImageView thumbnail;
  
  public final TextView titleText;
  
  public final ConstraintLayout ratingLayout;
  
  public DetailBinding(DataBindingComponent bindingComponent, View root, ImageView coverImage, ImageView thumbnail, ImageView shareIcon, ImageView bookmarkIcon, LinearLayout actionBar, ConstraintLayout infoLayout, ConstraintLayout priceLayout, ConstraintLayout ratingLayout, TextView titleText, TextView authorText, TextView publisherText, TextView dateText, TextView priceText, TextView ratingText, TextView summaryText, TextView tagText, TextView footerText) {
    // Zero observable fields go to the base class, so this class reacts to no field change.
    super(bindingComponent, root, 0);
    this.coverImage = coverImage;
    this.thumbnail = thumbnail;
    this.shareIcon = shareIcon;
    this.bookmarkIcon = bookmarkIcon;
    this.actionBar = actionBar;
    this.infoLayout = infoLayout;
    this.priceLayout = priceLayout;
    this.ratingLayout = ratingLayout;
    this.titleText = titleText;
    this.authorText = authorText;
    this.publisherText = publisherText;
    this.dateText = dateText;
    this.priceText = priceText;
    this.ratingText = ratingText;
    this.summaryText = summaryText;
    this.tagText = tagText;
    this.footerText = footerText;
  }

  public static DetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The result is cast to DetailBinding on return, so the binding registered for
    // cell_main_ranking has to extend this class.
    return inflateInternal(inflater, R.layout.cell_main_ranking, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public ConstraintLayout getAudiobookLayout1() { return infoLayout; }
    /**
     * The numbered getters group the views by entry: entry 1 is infoLayout, coverImage, titleText,
     * summaryText and dateText; entry 2 is priceLayout, thumbnail, authorText, tagText and
     * priceText; entry 3 is ratingLayout, shareIcon, publisherText, footerText and ratingText.
     */
    public ConstraintLayout getAudiobookLayout2() { return priceLayout; }
    public ConstraintLayout getAudiobookLayout3() { return ratingLayout; }
    public ImageView getAudiobookImg1() { return coverImage; }
    public ImageView getAudiobookImg2() { return thumbnail; }
    public ImageView getAudiobookImg3() { return shareIcon; }
    /**
     * getRankingLogo is the only getter that exposes bookmarkIcon; actionBar has no getter and is
     * read through its field.
     */
    public ImageView getRankingLogo() { return bookmarkIcon; }
    public TextView getRankingIdx1() { return titleText; }
    public TextView getAudiobookTitle1() { return summaryText; }
    public TextView getAudiobookTeacher1() { return dateText; }
    public TextView getRankingIdx2() { return authorText; }
    public TextView getAudiobookTitle2() { return tagText; }
    public TextView getAudiobookTeacher2() { return priceText; }
    public TextView getRankingIdx3() { return publisherText; }
    public TextView getAudiobookTitle3() { return footerText; }
    public TextView getAudiobookTeacher3() { return ratingText; }
}
