/*
 * Holds fourteen view references for a two-column grid row and hands them out again through alias
 * getters, so callers written against different names reach the same views. The getters ending in
 * 1 or Left return cellOne, cellThree, coverOne, captionOne, titleOne, titleThree or titleFive;
 * those ending in 2 or Right return cellTwo, cellFour, coverTwo, captionTwo, titleTwo, titleFour
 * or titleSix. Several getters return one field, so a view given to the constructor is reached
 * under every alias that returns it. The class binds no data; subclasses map an inflated layout
 * onto the constructor's fourteen arguments.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class CoverGridBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cellOne;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cellTwo;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cellThree;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cellFour;
    @NonNull
    public final kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView coverOne;
    @NonNull
    public final kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView coverTwo;
    @NonNull
    public final kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView captionOne;
    @NonNull
    public final kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView captionTwo;
    @NonNull
    public final android.widget.TextView titleOne;
    @NonNull
    public final android.widget.TextView titleTwo;
    @NonNull
    public final android.widget.TextView titleThree;
    @NonNull
    public final android.widget.TextView titleFour;
    @NonNull
    public final android.widget.TextView titleFive;
    @NonNull
    public final android.widget.TextView titleSix;

    /**
     * Arguments are positional and many share a type, so swapping two TextViews or two layouts
     * still compiles but puts the wrong view behind every alias of those fields.
     */
    public CoverGridBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , androidx.constraintlayout.widget.ConstraintLayout cellOne
        , androidx.constraintlayout.widget.ConstraintLayout cellTwo
        , androidx.constraintlayout.widget.ConstraintLayout cellThree
        , androidx.constraintlayout.widget.ConstraintLayout cellFour
        , kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView coverOne
        , kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView coverTwo
        , kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView captionOne
        , kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView captionTwo
        , android.widget.TextView titleOne
        , android.widget.TextView titleTwo
        , android.widget.TextView titleThree
        , android.widget.TextView titleFour
        , android.widget.TextView titleFive
        , android.widget.TextView titleSix
        ) {
        // 0 observable local fields: nothing in this binding reacts to data changes.
        super(_bindingComponent, _root, 0);
        this.cellOne = cellOne;
        this.cellTwo = cellTwo;
        this.cellThree = cellThree;
        this.cellFour = cellFour;
        this.coverOne = coverOne;
        this.coverTwo = coverTwo;
        this.captionOne = captionOne;
        this.captionTwo = captionTwo;
        this.titleOne = titleOne;
        this.titleTwo = titleTwo;
        this.titleThree = titleThree;
        this.titleFour = titleFour;
        this.titleFive = titleFive;
        this.titleSix = titleSix;
    }

    public static final int NO_ID = 0;

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public androidx.constraintlayout.widget.ConstraintLayout getRootLayout() { return cellOne; }
    /**
     * coverOne is also returned by getCcrchvContentCover1, getLayoutContentsCover1 and
     * getCoverImageLeft.
     */
    public kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView getCoverView() { return coverOne; }
    /**
     * titleThree is also returned by getTvName1, getTextViewRank1 and getCountText, so text set
     * through any of them shows on this one view.
     */
    public android.widget.TextView getWrapTextView() { return titleThree; }
    /**
     * coverTwo is also returned by getCcrchvContentCover2, getLayoutContentsCover2 and
     * getCoverImageRight.
     */
    public kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView getContentsCover2() { return coverTwo; }
    /**
     * titleFour is also returned by getTvName2, getTextViewRank2 and getPriceText.
     */
    public android.widget.TextView getTextViewIndex2() { return titleFour; }
    /**
     * Same view as getRootLayout and getFirstPanel.
     */
    public androidx.constraintlayout.widget.ConstraintLayout getConstraintLayoutContent1() { return cellOne; }
    /**
     * cellThree has only this alias; its counterpart cellFour is reached through
     * getConstraintLayoutInfo2.
     */
    public androidx.constraintlayout.widget.ConstraintLayout getConstraintLayoutInfo1() { return cellThree; }
    public kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView getCcrchvContentCover1() { return coverOne; }
    public kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView getLayoutContentsCover1() { return coverOne; }
    public kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView getCoverImageLeft() { return coverOne; }
    public android.widget.TextView getTvName1() { return titleThree; }
    public android.widget.TextView getTextViewRank1() { return titleThree; }
    public android.widget.TextView getCountText() { return titleThree; }
    /**
     * titleOne and titleTwo each have a single alias, this one and getTextViewContentType2.
     */
    public android.widget.TextView getTextViewContentType1() { return titleOne; }
    /**
     * titleFive is also returned by getTextViewAuthor1, while its counterpart titleSix is returned
     * by getCcchvContentSub2, getTextViewAuthor2 and getSubtitleText.
     */
    public android.widget.TextView getCcchvContentSub1() { return titleFive; }
    public android.widget.TextView getTextViewAuthor1() { return titleFive; }
    /**
     * captionOne is also returned by getTitleText and getDateText; the three names share one view,
     * so whichever caller writes last decides what it shows.
     */
    public kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView getCccchvContent1() { return captionOne; }
    public kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView getTitleText() { return captionOne; }
    public kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView getDateText() { return captionOne; }
    /**
     * Same view as getSecondPanel.
     */
    public androidx.constraintlayout.widget.ConstraintLayout getConstraintLayoutContent2() { return cellTwo; }
    // The two content panels of a pair row, as the personalized list reads them.
    public androidx.constraintlayout.widget.ConstraintLayout getFirstPanel() { return cellOne; }
    public androidx.constraintlayout.widget.ConstraintLayout getSecondPanel() { return cellTwo; }
    /**
     * cellFour's only alias.
     */
    public androidx.constraintlayout.widget.ConstraintLayout getConstraintLayoutInfo2() { return cellFour; }
    public kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView getCcrchvContentCover2() { return coverTwo; }
    public kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView getLayoutContentsCover2() { return coverTwo; }
    public kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView getCoverImageRight() { return coverTwo; }
    public android.widget.TextView getTvName2() { return titleFour; }
    public android.widget.TextView getTextViewRank2() { return titleFour; }
    public android.widget.TextView getPriceText() { return titleFour; }
    public android.widget.TextView getTextViewContentType2() { return titleTwo; }
    public android.widget.TextView getCcchvContentSub2() { return titleSix; }
    public android.widget.TextView getTextViewAuthor2() { return titleSix; }
    public android.widget.TextView getSubtitleText() { return titleSix; }
    /**
     * Same view as getTextViewTitle2 and getTagText.
     */
    public kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView getCccchvContent2() { return captionTwo; }
    public kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView getTextViewTitle2() { return captionTwo; }
    public kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView getTagText() { return captionTwo; }
}
