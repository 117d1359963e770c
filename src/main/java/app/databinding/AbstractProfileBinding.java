/*
 * Binds the layout_detail_info layout: rows, cards, texts, images, dividers, a Lottie animation, a
 * RecyclerView, four included panels typed as other bindings, and five mutable data fields
 * (content, liked, nickname, pinned, userInfo). Two groups of view fields sit side by side: final
 * fields filled by the constructor, and mutable public fields that the constructor leaves
 * untouched. The constructor reserves four observed local fields in the superclass, and inflate
 * builds an instance through ViewDataBinding.inflateInternal. Getters return the four included
 * panels under reading-banner names.
 */
package app.databinding;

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

import kr.co.quasanex.youngkangapp.connection.model.ContentData;
import kr.co.quasanex.youngkangapp.connection.request.APIUserInfo;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class AbstractProfileBinding extends androidx.databinding.ViewDataBinding {
  // Views the kr detail screens read under these names (detail-bindfields.py).
  public android.view.View viewPlayProgress;
  /**
   * None of these mutable fields is assigned in this class, so each reads null until something
   * sets it, and because they are not final any holder of the binding can replace them.
   */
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
  /**
   * These banner and card fields are separate references from the final card fields below;
   * assigning cardViewPrivaDex does not change cardOne, cardTwo or cardThree.
   */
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
  public androidx.cardview.widget.CardView cardViewPreview;
  public androidx.constraintlayout.widget.ConstraintLayout constraintLayoutRoot;
  public android.widget.LinearLayout contentLayout;
  public android.widget.ImageView imageViewDownload;
  public android.widget.LinearLayout infoLayout;
  public android.widget.ImageView playIcon;
    public static final int DEFAULT_FLAGS;
    /**
     * Final view fields start here; each is assigned exactly once in the constructor, following
     * parameter order rather than declaration order.
     */
    public final FlexboxLayout tagLayout;
    public final TextView tagText;
    public final Guideline guideline;
    public final ImageView avatarImage;
    public final ImageView badgeImage;
    public final TextView countText;
    public final LinearLayout headerLayout;
    public final TextView dateText;
    public final TextView descText;
    public final View dividerFour;
    public final View dividerOne;
    public final View dividerThree;
    public final View dividerTwo;
    /**
     * The mutable lottieDownloading field above has the same type but is a separate reference, not
     * linked to this one.
     */
    public final LottieAnimationView loadingAnimation;
    public final ConstraintLayout topLayout;
    public final ConstraintLayout bottomLayout;
    /**
     * The constructor takes the footers as left, right, center, unlike their declaration order
     * here.
     */
    public final LinearLayout footerCenter;
    public final LinearLayout footerLeft;
    public final LinearLayout footerRight;
    /**
     * The four panels are bindings of included layouts rather than views, so their own views are
     * reached through each panel object; historyPanel is a PlaceholderBinding while the others are
     * user-info bindings.
     */
    public final PlaceholderBinding historyPanel;
    public final RecyclerView itemsRecycler;
    public final TextView levelText;
    public final TextView nameText;
    public final TextView noteText;
    public final TextView rankText;
    public final CardView cardOne;
    public final CardView cardThree;
    public final CardView cardTwo;
    public final ConstraintLayout rowEight;
    public final ConstraintLayout rowEleven;
    public final ConstraintLayout rowFive;
    public final ConstraintLayout rowFour;
    public final ConstraintLayout rowNine;
    public final ConstraintLayout rowOne;
    public final ConstraintLayout rowSeven;
    public final ConstraintLayout rowSix;
    public final ConstraintLayout rowTen;
    public final ConstraintLayout rowThirteen;
    public final ConstraintLayout rowThree;
    public final ConstraintLayout rowTwelve;
    public final ConstraintLayout rowTwo;
    public final ImageView shareImage;
    public final TextView scoreText;
    public final UserInfoBaseBinding summaryPanel;
    public final TextView statusText;
    public final TextView timeText;
    public final UserInfoBaseBinding2 goalPanel;
    public final TextView urlText;
    public final UserInfoBinding2 chartPanel;
    /**
     * Data fields for the layout: plain public fields with no setter, so assigning one neither
     * marks the binding dirty nor requests a rebind.
     */
    public ContentData content;
    /**
     * liked and pinned are boxed Booleans and may be null, so unboxing them without a null check
     * throws NullPointerException.
     */
    public Boolean liked;
    public String nickname;
    public Boolean pinned;
    public APIUserInfo.Response userInfo;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Takes forty-nine views after root, many of one type (fifteen ConstraintLayouts, three
     * CardViews, three ImageViews, twelve TextViews, four divider Views), so swapping two
     * arguments of the same type compiles and silently binds the wrong view.
     */
    public AbstractProfileBinding(androidx.databinding.DataBindingComponent dataBindings, View root, CardView cardOne, CardView cardTwo, LinearLayout headerLayout, ConstraintLayout topLayout, ConstraintLayout rowOne, ConstraintLayout rowTwo, ConstraintLayout rowThree, ConstraintLayout rowFour, ConstraintLayout rowFive, ConstraintLayout rowSix, ConstraintLayout rowSeven, CardView cardThree, ConstraintLayout rowEight, ConstraintLayout rowNine, ConstraintLayout rowTen, ConstraintLayout rowEleven, ConstraintLayout rowTwelve, ConstraintLayout rowThirteen, FlexboxLayout tagLayout, ConstraintLayout bottomLayout, Guideline guideline, ImageView avatarImage, ImageView badgeImage, ImageView shareImage, UserInfoBaseBinding summaryPanel, UserInfoBaseBinding2 goalPanel, PlaceholderBinding historyPanel, UserInfoBinding2 chartPanel, LinearLayout footerLeft, LinearLayout footerRight, LinearLayout footerCenter, LottieAnimationView loadingAnimation, RecyclerView itemsRecycler, TextView nameText, TextView levelText, TextView scoreText, TextView rankText, TextView dateText, TextView timeText, TextView statusText, TextView countText, TextView descText, TextView tagText, TextView urlText, TextView noteText, View dividerOne, View dividerTwo, View dividerThree, View dividerFour) {
        // Reserves four observed local field slots in ViewDataBinding, while the other abstract
        // bindings here pass zero.
        super(dataBindings, root, 4);
        // Assignments follow parameter order, in which cardThree sits between rowSeven and
        // rowEight rather than next to the other cards.
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.headerLayout = headerLayout;
        this.topLayout = topLayout;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.cardThree = cardThree;
        this.rowEight = rowEight;
        this.rowNine = rowNine;
        this.rowTen = rowTen;
        this.rowEleven = rowEleven;
        this.rowTwelve = rowTwelve;
        this.rowThirteen = rowThirteen;
        this.tagLayout = tagLayout;
        this.bottomLayout = bottomLayout;
        this.guideline = guideline;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.shareImage = shareImage;
        this.summaryPanel = summaryPanel;
        this.goalPanel = goalPanel;
        this.historyPanel = historyPanel;
        this.chartPanel = chartPanel;
        this.footerLeft = footerLeft;
        this.footerRight = footerRight;
        this.footerCenter = footerCenter;
        this.loadingAnimation = loadingAnimation;
        this.itemsRecycler = itemsRecycler;
        this.nameText = nameText;
        this.levelText = levelText;
        this.scoreText = scoreText;
        this.rankText = rankText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.countText = countText;
        this.descText = descText;
        this.tagText = tagText;
        this.urlText = urlText;
        this.noteText = noteText;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
    }

    public static AbstractProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the generic return casts the produced binding to
        // AbstractProfileBinding, so the layout must map to a subclass of it.
        return inflateInternal(inflater, R.layout.layout_detail_info, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    // The four included reading banners under the names the kr content header reads them by:
    // reading days and time, first and latest reading date, reading now, completed.
    public UserInfoBaseBinding getLayoutReadingDaytime() {
        // Same object as summaryPanel, so changes made through either name affect the same
        // included views; the three getters below alias goalPanel, historyPanel and chartPanel the
        // same way.
        return summaryPanel;
    }

    public UserInfoBaseBinding2 getLayoutReadingStartEnd() {
        return goalPanel;
    }

    public PlaceholderBinding getLayoutReadingNowCheck() {
        return historyPanel;
    }

    public UserInfoBinding2 getLayoutReadingComplete() {
        return chartPanel;
    }

    // The star divider, action button row and badge info of the content header, by the names the
    // app detail adapter reads them by.
    public android.view.View viewLineStar;
    /**
     * Typed LinearLayout, so only a LinearLayout or subclass can be assigned despite the
     * constraintLayout prefix of the name.
     */
    public android.widget.LinearLayout constraintLayoutActionButton;
    /**
     * Like the mutable fields at the top, these three are never assigned in this class and read
     * null until set.
     */
    public androidx.constraintlayout.widget.ConstraintLayout constraintLayoutBadgeInfo;
}
