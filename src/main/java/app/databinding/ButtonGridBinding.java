/*
 * Holds the views of one screen layout: four buttons, two linear containers, two frames, a list
 * and three text views. Each is passed to the constructor and fixed from then on. The class is
 * abstract and adds no binding pass of its own, so a concrete subclass decides how the views are
 * found and refreshed. Alias getters return the same view objects under the names screens read
 * them by, so code using either name touches one instance.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ButtonGridBinding extends androidx.databinding.ViewDataBinding {

    public static final int NONE;

    static {
        NONE = 0;
    }

    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final Button fourthButton;
    public final LinearLayout firstContainer;
    public final FrameLayout firstFrame;
    public final FrameLayout secondFrame;
    public final LinearLayout secondContainer;
    public final RecyclerView listView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView footerText;

    public ButtonGridBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Button firstButton, final Button secondButton, final Button thirdButton, final Button fourthButton, final LinearLayout firstContainer, final FrameLayout firstFrame, final FrameLayout secondFrame, final LinearLayout secondContainer, final RecyclerView listView, final TextView titleText, final TextView subtitleText, final TextView footerText) {
        // The zero is the count of observed local fields handed to the base binding, so no
        // observable data is tracked for this layout.
        super(bindingComponent, root, 0);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.firstContainer = firstContainer;
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.secondContainer = secondContainer;
        this.listView = listView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    // Names the screens read these views by (scripts/mine-bind-aliases.py)
    public Button getBtnAllSelect() { return firstButton; }
    /**
     * Each alias returns a final field, so it yields the same view for the whole life of the
     * binding.
     */
    public Button getBtnDelete() { return secondButton; }
    public Button getBtnEdit() { return thirdButton; }
    public Button getBtnEditCancel() { return fourthButton; }
    public LinearLayout getLayoutDownload() { return firstContainer; }
    public FrameLayout getLayoutDownloadDelete() { return firstFrame; }
    public FrameLayout getLayoutDownloadEdit() { return secondFrame; }
    /**
     * The text aliases do not follow field order: the delete count is titleText, the empty message
     * is subtitleText and the total size is footerText.
     */
    public TextView getTvDeleteCount() { return titleText; }
    public TextView getTvEmptyMessage() { return subtitleText; }
    public TextView getTvTotalSize() { return footerText; }
}
