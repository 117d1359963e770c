/*
 * Holds a cover view, a character-wrapping text view, a root ConstraintLayout and four text views,
 * and hands them out again under many caller-facing names. Its static inflate calls
 * DataBindingUtil.inflate directly with a numeric layout id and attachToRoot false, so the new
 * view is not added to parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView;
import kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView;

public abstract class AbstractTextWrapBinding extends androidx.databinding.ViewDataBinding {
    public final ContentsCoverHeightFixView coverView;
    public final TextView countText;
    public final TextView dateText;
    public final ConstraintLayout root;
    public final TextView subtitleText;
    public final TextView titleText;
    public final CharacterWrapTextView wrapText;

    public static AbstractTextWrapBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The cast throws ClassCastException if the binding created for that id is not an
        // AbstractTextWrapBinding; with attachToRoot false, parent only supplies layout
        // parameters.
        return (AbstractTextWrapBinding) androidx.databinding.DataBindingUtil.inflate(inflater, 2131558515, parent, false);
    }

    /**
     * root2 fills the root field because the root parameter already names the inflated view passed
     * to the superclass; the two may be different views.
     */
    public AbstractTextWrapBinding(androidx.databinding.DataBindingComponent dataBindings, View root, ConstraintLayout root2, ContentsCoverHeightFixView coverView, CharacterWrapTextView wrapText, TextView titleText, TextView subtitleText, TextView dateText, TextView countText) {
        super(dataBindings, root, 0);
        this.root = root2;
        this.coverView = coverView;
        this.wrapText = wrapText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.countText = countText;
    }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public TextView getContentTypeView() { return titleText; }
    /**
     * Several getters alias one field: getRankView and getTextViewRank return dateText,
     * getAuthorView and getTvRankTitle return countText, the stroke and background getters return
     * subtitleText, and the content-type and content getters pair up on titleText and wrapText.
     */
    public TextView getRankView() { return dateText; }
    public TextView getRankStrokeView() { return subtitleText; }
    public CharacterWrapTextView getTitleView() { return wrapText; }
    public TextView getAuthorView() { return countText; }
    public TextView getTvRankTitle() { return countText; }
    public TextView getTextViewRank() { return dateText; }
    public TextView getTextViewRankBackground() { return subtitleText; }
    public TextView getTextViewContentType() { return titleText; }
    public CharacterWrapTextView getCccchvContent() { return wrapText; }
    public ContentsCoverHeightFixView getCcrchvMoveRank() { return coverView; }
    public ConstraintLayout getConstraintLayoutRoot() { return root; }
}
