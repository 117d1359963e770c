/*
 * Holds the views of a content detail layout in two groups. The final fields are passed in by the
 * constructor in a fixed order and can't be reassigned. The plain public fields above them are
 * never set by this class, so they stay null until a subclass or caller assigns them. The three
 * getters at the end read from that second group, giving detail code other names for three of
 * those fields. The class binds no data and declares no observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class MainContentBinding extends androidx.databinding.ViewDataBinding {
  // Views the kr detail screens read under these names (detail-bindfields.py).
  public android.widget.LinearLayout linearLayoutCount;
  /**
   * A separate field from the final pager below; the constructor fills pager, not this one, so
   * code reading viewPager sees null unless it is assigned.
   */
  public androidx.viewpager2.widget.ViewPager2 viewPager;
  public android.widget.TextView textViewExplanation;
  /**
   * Like every field in this group, left unset by the constructor.
   */
  public kr.co.quasanex.youngkangapp.common.view.ExpandableTextView textViewMemo;
  public android.widget.LinearLayout linearLayoutBuyPaperBook;
  public android.widget.TextView textViewAuthorLabel;
  public android.widget.ImageView imageViewTeacher;
  public android.widget.TextView textViewTeacherMemo;
  public android.widget.TextView textViewTeacherHeadline;
  public android.widget.LinearLayout linearLayoutInfoAudiobook;
  public android.widget.LinearLayout linearLayoutInfoKlass;
  public android.widget.LinearLayout linearLayoutViewerType;
  public android.widget.LinearLayout linearLayoutIsbn;
  public android.widget.TextView textViewIsbn;
  public android.widget.LinearLayout linearLayoutPage;
  public android.widget.TextView textViewPage;
  public android.widget.LinearLayout layoutAudiobookProvider;
  /**
   * Returned by getTextViewKlassOriginal, so that getter yields null until this field is set.
   */
  public android.widget.TextView textViewProducer;
  public android.widget.LinearLayout linearLayoutContentProviders;
  public android.widget.TextView textViewContentProviders;
  public android.widget.TextView textViewTeacher;
  public android.widget.LinearLayout linearLayoutPublicationDate;
  /**
   * Returned by getLayoutOpenAt.
   */
  public android.widget.LinearLayout linearLayoutOpenAt;
  public android.widget.TextView textViewOpenAt;
  public android.widget.LinearLayout linearLayoutOpenDate;
  public android.widget.TextView textViewOpenDate;
  public android.widget.TextView textViewBookType;
  public android.widget.LinearLayout linearLayoutTeacher;
  public android.widget.LinearLayout voiceActorContainer;
  public android.widget.LinearLayout linearLayoutVoiceActors;
  public android.widget.TextView textViewTeacherKlass;
  public android.widget.LinearLayout linearLayoutContentType;
  public android.widget.TextView textViewContentType;
  public android.widget.LinearLayout linearLayoutKlassOpenDate;
  public android.widget.TextView textViewKlassOpenDate;
  public android.widget.LinearLayout layoutKlassProvider;
  /**
   * Returned by getTextViewKlassProvider.
   */
  public android.widget.TextView textViewKlassProviders;
  public android.widget.LinearLayout linearLayoutTeacherKlass;
  /**
   * Distinct from the final topCard and bottomCard; the cards given to the constructor never reach
   * these two fields.
   */
  public androidx.cardview.widget.CardView cardViewTopYoutube;
  public androidx.cardview.widget.CardView cardViewBottomYoutube;
  /**
   * Distinct from the final rollingView; only rollingView is set at construction.
   */
  public kr.co.quasanex.youngkangapp.common.view.AutoRollingView autoRollingView;
  public android.widget.TextView fileTypeText;

    /**
     * Each final field from here to pager is set once by the constructor from its argument of the
     * same name.
     */
    @NonNull
    public final androidx.cardview.widget.CardView bottomCard;
    @NonNull
    public final androidx.cardview.widget.CardView topCard;
    @NonNull
    public final com.google.android.flexbox.FlexboxLayout tagFlexbox;
    @NonNull
    public final android.widget.ImageView thumbnail;
    /**
     * sectionA to sectionS are all LinearLayouts passed by position, so their order in the
     * constructor call is the only thing tying each to its view.
     */
    @NonNull
    public final android.widget.LinearLayout sectionA;
    @NonNull
    public final android.widget.LinearLayout sectionB;
    @NonNull
    public final android.widget.LinearLayout sectionC;
    @NonNull
    public final android.widget.LinearLayout sectionD;
    @NonNull
    public final android.widget.LinearLayout sectionE;
    @NonNull
    public final android.widget.LinearLayout sectionF;
    @NonNull
    public final android.widget.LinearLayout sectionG;
    @NonNull
    public final android.widget.LinearLayout sectionH;
    @NonNull
    public final android.widget.LinearLayout sectionI;
    @NonNull
    public final android.widget.LinearLayout sectionJ;
    @NonNull
    public final android.widget.LinearLayout sectionK;
    @NonNull
    public final android.widget.LinearLayout sectionL;
    @NonNull
    public final android.widget.LinearLayout sectionM;
    @NonNull
    public final android.widget.LinearLayout sectionN;
    @NonNull
    public final android.widget.LinearLayout sectionO;
    @NonNull
    public final android.widget.LinearLayout sectionP;
    @NonNull
    public final android.widget.LinearLayout sectionQ;
    @NonNull
    public final android.widget.LinearLayout sectionR;
    @NonNull
    public final android.widget.LinearLayout sectionS;
    /**
     * Most of the text fields are plain TextViews; linkText is a LinkTextView, and descriptionText
     * and wrapText are CharacterWrapTextViews.
     */
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView dateText;
    @NonNull
    public final android.widget.TextView categoryText;
    @NonNull
    public final android.widget.TextView authorText;
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final android.widget.TextView ratingText;
    @NonNull
    public final kr.co.quasanex.youngkangapp.common.view.LinkTextView linkText;
    @NonNull
    public final kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView descriptionText;
    @NonNull
    public final android.widget.TextView tagText;
    @NonNull
    public final android.widget.TextView captionText;
    @NonNull
    public final android.widget.TextView labelText;
    @NonNull
    public final android.widget.TextView timeText;
    @NonNull
    public final android.widget.TextView placeText;
    @NonNull
    public final android.widget.TextView priceText;
    @NonNull
    public final android.widget.TextView noteText;
    @NonNull
    public final android.widget.TextView extraText;
    @NonNull
    public final kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView wrapText;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView nickText;
    @NonNull
    public final android.widget.TextView infoText;
    @NonNull
    public final android.widget.TextView moreText;
    @NonNull
    public final kr.co.quasanex.youngkangapp.common.view.AutoRollingView rollingView;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 pager;

    /**
     * Arguments are positional and most share TextView or LinearLayout, so a caller that shifts
     * one argument still compiles but moves every later view onto the wrong field.
     */
    public MainContentBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , androidx.cardview.widget.CardView bottomCard
        , androidx.cardview.widget.CardView topCard
        , com.google.android.flexbox.FlexboxLayout tagFlexbox
        , android.widget.ImageView thumbnail
        , android.widget.LinearLayout sectionA
        , android.widget.LinearLayout sectionB
        , android.widget.LinearLayout sectionC
        , android.widget.LinearLayout sectionD
        , android.widget.LinearLayout sectionE
        , android.widget.LinearLayout sectionF
        , android.widget.LinearLayout sectionG
        , android.widget.LinearLayout sectionH
        , android.widget.LinearLayout sectionI
        , android.widget.LinearLayout sectionJ
        , android.widget.LinearLayout sectionK
        , android.widget.LinearLayout sectionL
        , android.widget.LinearLayout sectionM
        , android.widget.LinearLayout sectionN
        , android.widget.LinearLayout sectionO
        , android.widget.LinearLayout sectionP
        , android.widget.LinearLayout sectionQ
        , android.widget.LinearLayout sectionR
        , android.widget.LinearLayout sectionS
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView dateText
        , android.widget.TextView categoryText
        , android.widget.TextView authorText
        , android.widget.TextView countText
        , android.widget.TextView ratingText
        , kr.co.quasanex.youngkangapp.common.view.LinkTextView linkText
        , kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView descriptionText
        , android.widget.TextView tagText
        , android.widget.TextView captionText
        , android.widget.TextView labelText
        , android.widget.TextView timeText
        , android.widget.TextView placeText
        , android.widget.TextView priceText
        , android.widget.TextView noteText
        , android.widget.TextView extraText
        , kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView wrapText
        , android.widget.TextView nameText
        , android.widget.TextView nickText
        , android.widget.TextView infoText
        , android.widget.TextView moreText
        , kr.co.quasanex.youngkangapp.common.view.AutoRollingView rollingView
        , android.view.View divider
        , androidx.viewpager2.widget.ViewPager2 pager
        ) {
        // 0 local observable fields: this binding never watches data for changes.
        super(_bindingComponent, _root, 0);
        this.bottomCard = bottomCard;
        this.topCard = topCard;
        this.tagFlexbox = tagFlexbox;
        this.thumbnail = thumbnail;
        this.sectionA = sectionA;
        this.sectionB = sectionB;
        this.sectionC = sectionC;
        this.sectionD = sectionD;
        this.sectionE = sectionE;
        this.sectionF = sectionF;
        this.sectionG = sectionG;
        this.sectionH = sectionH;
        this.sectionI = sectionI;
        this.sectionJ = sectionJ;
        this.sectionK = sectionK;
        this.sectionL = sectionL;
        this.sectionM = sectionM;
        this.sectionN = sectionN;
        this.sectionO = sectionO;
        this.sectionP = sectionP;
        this.sectionQ = sectionQ;
        this.sectionR = sectionR;
        this.sectionS = sectionS;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.categoryText = categoryText;
        this.authorText = authorText;
        this.countText = countText;
        this.ratingText = ratingText;
        this.linkText = linkText;
        this.descriptionText = descriptionText;
        this.tagText = tagText;
        this.captionText = captionText;
        this.labelText = labelText;
        this.timeText = timeText;
        this.placeText = placeText;
        this.priceText = priceText;
        this.noteText = noteText;
        this.extraText = extraText;
        this.wrapText = wrapText;
        this.nameText = nameText;
        this.nickText = nickText;
        this.infoText = infoText;
        this.moreText = moreText;
        this.rollingView = rollingView;
        this.divider = divider;
        this.pager = pager;
    }

    public static final int NO_ID = 0;

    // Names the app-layer detail adapter reads these views by (the kr DetailInfoAdapter's views)
    public android.widget.TextView getTextViewKlassOriginal() { return textViewProducer; }
    /**
     * Reads the plain field textViewKlassProviders, so it returns null until that field is set.
     */
    public android.widget.TextView getTextViewKlassProvider() { return textViewKlassProviders; }
    /**
     * Returns linearLayoutOpenAt from the unset group, with the same null rule as the two getters
     * above.
     */
    public android.widget.LinearLayout getLayoutOpenAt() { return linearLayoutOpenAt; }
}
