/*
 * Collects the views of a reading-summary share layout into public fields. The long constructor
 * receives thirty final views, matched by the ids in the first static block. Nine more mutable
 * fields are filled from ids added by two later static blocks. The one-argument constructor asks
 * mapBindings for forty slots: 0 for the root and 1 to 39 for those ids. mDirtyFlags is the only
 * binding state: invalidateAll sets it to 1 and executeBindings clears it under the same lock.
 * getViewDarkModeBackground searches the root for its view on each call rather than keeping it in
 * a field, and returns null if the layout has no view with that id.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.connection.request.detail.model.ReadingSummaryResponse;
import kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.view.WelaaaRatingBar;
import android.util.SparseIntArray;
import kr.co.quasanex.youngkangapp.R;

/**
 * Binding of bottom_sheet_reading_record_share, the sheet that shares a reading summary as an
 * image. Its views are found by id; the layout binds no expression, so a pass only clears the
 * flags (the screen sets summary and fills the views itself).
 */
public class ReadingSummaryBinding3 extends ViewDataBinding {
  // Views the kr detail screens read under these names (detail-bindfields.py).
  public android.widget.ImageView imgClose;
  /**
   * Filled from slots 36 to 39 at the end of the private constructor. These fields are not final,
   * so callers may assign them.
   */
  public android.widget.LinearLayout layoutSaveImage;
  public android.widget.LinearLayout layoutShareImage;
  public android.widget.ImageView imgCoverBg;
  // Views the kr detail screens read under these names (detail-bindfields.py).
  public androidx.cardview.widget.CardView cardViewPrivaDex;
  /**
   * Slots 31 to 35, registered in the first of the two later static blocks.
   */
  public android.widget.ImageView imageViewCover;
  public android.widget.TextView tvNumberOfTimes;
  public android.widget.TextView tvNumberOfTimesLabel;
  public android.widget.TextView tvNumberOfTimesGuide;
   /**
    * These thirty views are assigned only by the long constructor and cannot be reassigned; slots
    * 1 to 30 supply them in this order.
    */
   public final CardView firstCard;
   public final CardView secondCard;
   public final CardView thirdCard;
   public final ConstraintLayout containerLayout;
   public final ImageView iconView1;
   public final ImageView iconView2;
   public final ImageView iconView3;
   public final LinearLayout leftPanel;
   public final LinearLayout centerPanel;
   public final LinearLayout rightPanel;
   /**
    * The cast in the private constructor throws if the view registered for rating_bar is not a
    * WelaaaRatingBar.
    */
   public final WelaaaRatingBar ratingBarSmallRating;
   public final TextView titleText;
   public final TextView authorText;
   public final TextView publisherText;
   public final TextView dateText;
   public final TextView genreText;
   public final TextView pagesText;
   public final TextView ratingText;
   public final TextView countText;
   public final TextView label1;
   public final TextView label2;
   public final TextView label3;
   public final TextView label4;
   public final TextView label5;
   public final TextView label6;
   public final TextView label7;
   public final TextView label8;
   /**
    * Plain View fields, so only the View API is available on them without a cast.
    */
   public final View divider1;
   public final View divider2;
   public final View divider3;
   /**
    * Not read by executeBindings. Because it is public, a screen can set it directly or through
    * setReadingSummary.
    */
   public ReadingSummaryResponse summary;

   public ReadingSummaryBinding3(DataBindingComponent bindingComponent, View flag, CardView firstCard, CardView secondCard, CardView thirdCard, ConstraintLayout containerLayout, ImageView iconView1, ImageView iconView2, ImageView iconView3, LinearLayout leftPanel, LinearLayout centerPanel, LinearLayout rightPanel, WelaaaRatingBar ratingBarSmallRating, TextView titleText, TextView authorText, TextView publisherText, TextView dateText, TextView genreText, TextView pagesText, TextView ratingText, TextView countText, TextView label1, TextView label2, TextView label3, TextView label4, TextView label5, TextView label6, TextView label7, TextView label8, View divider1, View divider2, View divider3) {
      // Zero observed fields, which matches onFieldChange always returning false.
      super(bindingComponent, flag, 0);
      this.firstCard = firstCard;
      this.secondCard = secondCard;
      this.thirdCard = thirdCard;
      this.containerLayout = containerLayout;
      this.iconView1 = iconView1;
      this.iconView2 = iconView2;
      this.iconView3 = iconView3;
      this.leftPanel = leftPanel;
      this.centerPanel = centerPanel;
      this.rightPanel = rightPanel;
      this.ratingBarSmallRating = ratingBarSmallRating;
      this.titleText = titleText;
      this.authorText = authorText;
      this.publisherText = publisherText;
      this.dateText = dateText;
      this.genreText = genreText;
      this.pagesText = pagesText;
      this.ratingText = ratingText;
      this.countText = countText;
      this.label1 = label1;
      this.label2 = label2;
      this.label3 = label3;
      this.label4 = label4;
      this.label5 = label5;
      this.label6 = label6;
      this.label7 = label7;
      this.label8 = label8;
      this.divider1 = divider1;
      this.divider2 = divider2;
      this.divider3 = divider3;
   }


    /**
     * Keys are view ids and values are slots in the array mapBindings returns. Every value must
     * stay below 40, the array size the one-argument constructor asks for.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.first_card, 1);
        sViewsWithIds.put(R.id.second_card, 2);
        sViewsWithIds.put(R.id.third_card, 3);
        sViewsWithIds.put(R.id.container_layout, 4);
        sViewsWithIds.put(R.id.icon_view1, 5);
        sViewsWithIds.put(R.id.icon_view2, 6);
        sViewsWithIds.put(R.id.icon_view3, 7);
        sViewsWithIds.put(R.id.left_panel, 8);
        sViewsWithIds.put(R.id.center_panel, 9);
        sViewsWithIds.put(R.id.right_panel, 10);
        sViewsWithIds.put(R.id.rating_bar, 11);
        sViewsWithIds.put(R.id.title_text, 12);
        sViewsWithIds.put(R.id.author_text, 13);
        sViewsWithIds.put(R.id.publisher_text, 14);
        sViewsWithIds.put(R.id.date_text, 15);
        sViewsWithIds.put(R.id.genre_text, 16);
        sViewsWithIds.put(R.id.pages_text, 17);
        sViewsWithIds.put(R.id.rating_text, 18);
        sViewsWithIds.put(R.id.count_text, 19);
        sViewsWithIds.put(R.id.label1, 20);
        sViewsWithIds.put(R.id.label2, 21);
        sViewsWithIds.put(R.id.label3, 22);
        sViewsWithIds.put(R.id.label4, 23);
        sViewsWithIds.put(R.id.label5, 24);
        sViewsWithIds.put(R.id.label6, 25);
        sViewsWithIds.put(R.id.label7, 26);
        sViewsWithIds.put(R.id.label8, 27);
        sViewsWithIds.put(R.id.divider1, 28);
        sViewsWithIds.put(R.id.divider2, 29);
        sViewsWithIds.put(R.id.divider3, 30);
    }

    /**
     * Starts at -1 (every bit set); the constructor's invalidateAll replaces it with 1.
     */
    public long mDirtyFlags = -1L;

    public ReadingSummaryBinding3(View root) {
        // Forty slots: 0 for the root ConstraintLayout and 1 to 39 for the id-mapped views.
        this(null, root, mapBindings(null, root, 40, null, sViewsWithIds));
    }

    private ReadingSummaryBinding3(DataBindingComponent bindingComponent, View root,
                Object[] bindings) {
        // Casts each slot to the matching parameter of the long constructor. A mismatched view
        // type throws ClassCastException before any field is set.
        this(bindingComponent, root, (CardView) bindings[1], (CardView) bindings[2],
                (CardView) bindings[3], (ConstraintLayout) bindings[4], (ImageView) bindings[5],
                (ImageView) bindings[6], (ImageView) bindings[7], (LinearLayout) bindings[8],
                (LinearLayout) bindings[9], (LinearLayout) bindings[10],
                (WelaaaRatingBar) bindings[11], (TextView) bindings[12], (TextView) bindings[13],
                (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[16],
                (TextView) bindings[17], (TextView) bindings[18], (TextView) bindings[19],
                (TextView) bindings[20], (TextView) bindings[21], (TextView) bindings[22],
                (TextView) bindings[23], (TextView) bindings[24], (TextView) bindings[25],
                (TextView) bindings[26], (TextView) bindings[27], (View) bindings[28],
                (View) bindings[29], (View) bindings[30]);
        ((ConstraintLayout) bindings[0]).setTag(null);
    // The extra views are taken after the chained constructor has set the thirty final fields.
    this.cardViewPrivaDex = (androidx.cardview.widget.CardView) bindings[31];
    this.imageViewCover = (android.widget.ImageView) bindings[32];
    this.tvNumberOfTimes = (android.widget.TextView) bindings[33];
    this.tvNumberOfTimesLabel = (android.widget.TextView) bindings[34];
    this.tvNumberOfTimesGuide = (android.widget.TextView) bindings[35];
    this.imgClose = (android.widget.ImageView) bindings[36];
    this.layoutSaveImage = (android.widget.LinearLayout) bindings[37];
    this.layoutShareImage = (android.widget.LinearLayout) bindings[38];
    this.imgCoverBg = (android.widget.ImageView) bindings[39];
        // Tags the root view with this binding so the library can find the binding from the view;
        // the first pass is requested only after that.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit this class uses, and any nonzero value counts as pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the lock, so the long written by invalidateAll or executeBindings on
            // another thread is seen whole.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the lock pairs with the locked write in invalidateAll, so a pending
            // mark is never half-cleared.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the library treats any variable set by id as unknown
        // here; the summary is set through setReadingSummary instead.
        return false;
    }

    // The layout's variable under the name the kr share dialog sets it by: readingSummary is summary.
    public ReadingSummaryResponse getReadingSummary() {
        return summary;
    }

    public void setReadingSummary(ReadingSummaryResponse readingSummary) {
        // Stores the reference and requests a pass; the pass fills no view from it.
        this.summary = readingSummary;
        requestRebind();
    }
  static {
    // Registered in a separate static block. All static blocks run in text order at class load, so
    // these entries exist before any instance is built.
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.card_view_priva_dex, 31);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.image_view_cover, 32);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.tv_number_of_times, 33);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.tv_number_of_times_label, 34);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.tv_number_of_times_guide, 35);
  }
  static {
    // Slots 36 to 39, the last ones that fit in the forty-slot array.
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.img_close, 36);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.layout_save_image, 37);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.layout_share_image, 38);
    sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.img_cover_bg, 39);
  }

    // The dark-mode backdrop the share sheet shows, looked up by its id
    public View getViewDarkModeBackground() { return getRoot().findViewById(kr.co.quasanex.youngkangapp.R.id.view_dark_mode_background); }
}
