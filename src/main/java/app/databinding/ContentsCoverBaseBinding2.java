/*
 * Abstract binding holder for a cover layout with four panels, two fixed-height cover images, two
 * wrapping text views and six plain text views. The constructor stores each view once in a final
 * field and registers no observable fields, so every update comes from code that writes to these
 * views directly.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView;
import kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView;

public abstract class ContentsCoverBaseBinding2 extends ViewDataBinding {

    public static final int defaultIndex = 0;

    public final ConstraintLayout firstPanel;
    public final ConstraintLayout secondPanel;
    public final ConstraintLayout thirdPanel;
    public final ConstraintLayout fourthPanel;
    public final ContentsCoverHeightFixView coverImageLeft;
    public final ContentsCoverHeightFixView coverImageRight;
    public final CharacterWrapTextView titleText;
    public final CharacterWrapTextView subtitleText;
    public final TextView infoText;
    public final TextView ratingText;
    public final TextView countText;
    public final TextView priceText;
    public final TextView dateText;
    public final TextView tagText;

    /**
     * Arguments map to fields by position, so a subclass must pass views in the parameter order:
     * panels, left and right covers, title, subtitle, then info, rating, count, price, date and
     * tag.
     */
    public ContentsCoverBaseBinding2(DataBindingComponent bindingComponent, View root
        , ConstraintLayout firstPanel
        , ConstraintLayout secondPanel
        , ConstraintLayout thirdPanel
        , ConstraintLayout fourthPanel
        , ContentsCoverHeightFixView coverImageLeft
        , ContentsCoverHeightFixView coverImageRight
        , CharacterWrapTextView titleText
        , CharacterWrapTextView subtitleText
        , TextView infoText
        , TextView ratingText
        , TextView countText
        , TextView priceText
        , TextView dateText
        , TextView tagText
    ) {
        // Zero local fields: ViewDataBinding sets up no observers for this binding.
        super(bindingComponent, root, 0);
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
        this.fourthPanel = fourthPanel;
        this.coverImageLeft = coverImageLeft;
        this.coverImageRight = coverImageRight;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoText = infoText;
        this.ratingText = ratingText;
        this.countText = countText;
        this.priceText = priceText;
        this.dateText = dateText;
        this.tagText = tagText;
    }
}
