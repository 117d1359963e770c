/*
 * Holds six views of a card row (a card, left and right frames, an icon and two text lines) plus a
 * selection flag that may be null. Subclasses implement setIsSelected, and getIsSelected reads
 * back mIsSelected as they leave it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BookmarkItemBinding3 extends ViewDataBinding {

    /**
     * Passes 0 as the local field count, so the base binding watches no observable fields for this
     * row.
     */
    public BookmarkItemBinding3(DataBindingComponent bindingComponent, View root, CardView cardView, FrameLayout leftFrame, FrameLayout rightFrame, ImageView iconView, TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, 0);
        this.cardView = cardView;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public final CardView cardView;


    public final FrameLayout leftFrame;


    public final FrameLayout rightFrame;


    public final ImageView iconView;


    public final TextView titleView;


    public final TextView subtitleView;


    /**
     * Holds the selection state last given to setIsSelected; it may be null.
     */
    protected Boolean mIsSelected;

    public abstract void setIsSelected(Boolean isSelected);

    public Boolean getIsSelected() {
        return mIsSelected;
    }
}
