/*
 * Holds the views of player controls: two buttons, two images, frame, relative and linear
 * containers, a list and two texts, all fixed at construction. It also carries a play speed layout
 * in a public field that the constructor does not set. The class is abstract and binds no data
 * itself.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kr.co.quasanex.youngkangapp.scene.activity.player.view.rate.PlaySpeedLayout;

public abstract class PlayerControlsBinding extends androidx.databinding.ViewDataBinding {

    public static final int NONE;

    static {
        NONE = 0;
    }

    /**
     * Not assigned by the constructor, so it stays null until a caller sets it.
     */
    public PlaySpeedLayout mSpeedLayout;
    public final Button firstButton;
    public final Button secondButton;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final FrameLayout frameContainer;
    public final RelativeLayout relativeContainer;
    public final LinearLayout linearContainer;
    public final RecyclerView listView;
    public final TextView titleText;
    public final TextView subtitleText;

    public PlayerControlsBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Button firstButton, final Button secondButton, final ImageView firstImage, final ImageView secondImage, final FrameLayout frameContainer, final RelativeLayout relativeContainer, final LinearLayout linearContainer, final RecyclerView listView, final TextView titleText, final TextView subtitleText) {
        // Zero observed fields, so no data changes are tracked here.
        super(bindingComponent, root, 0);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.frameContainer = frameContainer;
        this.relativeContainer = relativeContainer;
        this.linearContainer = linearContainer;
        this.listView = listView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
