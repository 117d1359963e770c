/*
 * Holds the views of a layout with an app bar, content and chip layouts, six EpubChipView chips, a
 * page list, two texts and a divider. All are fixed at construction, and ViewDataBinding is told
 * there are no observable fields, so a subclass supplies both the views and any binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubChipView;

public abstract class EpubDetailBinding extends ViewDataBinding {
    public final AppBarLayout appBar;

    public final ConstraintLayout contentLayout;

    public final EpubChipView chipFive;

    public final EpubChipView chipFour;

    public final RecyclerView pageList;

    public final ConstraintLayout chipsLayout;

    public final TextView subtitleText;

    public final EpubChipView chipOne;

    public final EpubChipView chipSix;

    public final View divider;

    public final TextView titleText;

    public final EpubChipView chipThree;

    public final EpubChipView chipTwo;

    /**
     * The parameter order differs from the field order above. A subclass must pass the two layouts
     * first, then chips one to six in sequence, then the list, the two texts and the divider.
     */
    public EpubDetailBinding(DataBindingComponent bindingComponent, View root, AppBarLayout appBar, ConstraintLayout contentLayout, ConstraintLayout chipsLayout, EpubChipView chipOne, EpubChipView chipTwo, EpubChipView chipThree, EpubChipView chipFour, EpubChipView chipFive, EpubChipView chipSix, RecyclerView pageList, TextView titleText, TextView subtitleText, View divider) {
        super(bindingComponent, root, 0);
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.chipsLayout = chipsLayout;
        this.chipOne = chipOne;
        this.chipTwo = chipTwo;
        this.chipThree = chipThree;
        this.chipFour = chipFour;
        this.chipFive = chipFive;
        this.chipSix = chipSix;
        this.pageList = pageList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    /** The "children / parents" count text of the notes list. */
    public TextView getContentNumbers() { return getRoot().findViewById(kr.co.quasanex.youngkangapp.R.id.content_numbers); }
}
