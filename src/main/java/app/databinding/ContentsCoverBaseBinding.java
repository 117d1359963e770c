/*
 * Abstract binding for a content cover cell. It holds a root constraint layout, a fixed-height
 * cover view, a character-wrapping text view and four text views. It has no layout variables and
 * tracks no observed fields. Five getters return some of these views under the other names callers
 * use, each returning the same object as the matching public field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView;
import kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView;

public abstract class ContentsCoverBaseBinding extends androidx.databinding.ViewDataBinding {
    public static final int LAYOUT_ID;
    public final ConstraintLayout rootLayout;
    public final ContentsCoverHeightFixView coverView;
    public final CharacterWrapTextView wrapTextView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView footerText;
    public final TextView captionText;

    static {
        // Fixed at 0 and not read anywhere in this class.
        LAYOUT_ID = 0;
    }

    public ContentsCoverBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout, ContentsCoverHeightFixView coverView, CharacterWrapTextView wrapTextView, TextView titleText, TextView subtitleText, TextView footerText, TextView captionText) {
        // Zero observed fields, so nothing in this base is watched for changes.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.coverView = coverView;
        this.wrapTextView = wrapTextView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.captionText = captionText;
    }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public TextView getTextViewRankBackground() { return subtitleText; }
    public TextView getTextViewContentType() { return footerText; }
    public TextView getTextViewAuthor() { return captionText; }
    /**
     * The rank names point at existing views: getTextViewRank gives titleText and
     * getTextViewRankBackground gives subtitleText.
     */
    public TextView getTextViewRank() { return titleText; }
    public ConstraintLayout getConstraintLayoutRoot() { return rootLayout; }
}
