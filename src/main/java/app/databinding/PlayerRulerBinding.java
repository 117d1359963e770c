/*
 * Abstract binding that holds six views of a player ruler screen: a back button, a controls
 * container, a horizontal ruler view, a thumbnail image, a caption text and a toggle switch. It
 * has no bound variables and observes no fields; the subclass passes the views in through the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.quasanex.youngkangapp.scene.activity.player.view.ruler.HorizontalRulerView;

public abstract class PlayerRulerBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final AppCompatButton backButton;
    @androidx.annotation.NonNull
    public final ConstraintLayout controlsLayout;
    @androidx.annotation.NonNull
    public final HorizontalRulerView rulerView;
    @androidx.annotation.NonNull
    public final ImageView thumbnailView;
    @androidx.annotation.NonNull
    public final TextView captionText;
    @androidx.annotation.NonNull
    public final SwitchCompat toggleSwitch;

    /**
     * The switch comes before the caption in the parameter list, and each argument is assigned to
     * its field by name, so callers must keep this order.
     */
    public PlayerRulerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_,
        AppCompatButton backButton, ConstraintLayout controlsLayout,
        HorizontalRulerView rulerView, ImageView thumbnailView,
        SwitchCompat toggleSwitch, TextView captionText) {
        // No observable local fields, so the base class tracks none.
        super(bindingComponent, root_, 0);
        this.backButton = backButton;
        this.controlsLayout = controlsLayout;
        this.rulerView = rulerView;
        this.thumbnailView = thumbnailView;
        this.captionText = captionText;
        this.toggleSwitch = toggleSwitch;
    }
}
