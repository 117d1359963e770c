/*
 * Abstract binding base for the e-book reader settings layout. It holds four circle views, two
 * value controllers, three linear sections, a list, a switch, four text views and a divider. The
 * constructor only stores what the subclass hands it; which layout view ends up in which field is
 * decided by the subclass's slot mapping.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubValueControllerView;
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerCircleView;

public abstract class AbstractEpubSettingsBinding extends ViewDataBinding {
    public final ConstraintLayout layoutRoot;
    /**
     * The four circle fields are filled in the order the subclass passes them, which need not
     * match their order in the layout.
     */
    public final ViewerCircleView circleViewFirst;
    public final ViewerCircleView circleViewSecond;
    public final ViewerCircleView circleViewThird;
    public final ViewerCircleView circleViewFourth;
    /**
     * The full settings subclass also exposes these two controllers under screen-facing names, as
     * the same objects.
     */
    public final EpubValueControllerView valueControllerFirst;
    public final EpubValueControllerView valueControllerSecond;
    public final LinearLayout layoutFirst;
    public final LinearLayout layoutSecond;
    public final LinearLayout layoutThird;
    public final RecyclerView listView;
    public final SwitchCompat switchView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView summaryText;
    public final TextView descriptionText;
    public final View dividerView;

    public AbstractEpubSettingsBinding(DataBindingComponent bindingComponent, View rootLevel, ConstraintLayout layoutRoot, ViewerCircleView circleViewFirst, ViewerCircleView circleViewSecond, ViewerCircleView circleViewThird, ViewerCircleView circleViewFourth, EpubValueControllerView valueControllerFirst, EpubValueControllerView valueControllerSecond, LinearLayout layoutFirst, LinearLayout layoutSecond, LinearLayout layoutThird, RecyclerView listView, SwitchCompat switchView, TextView titleText, TextView subtitleText, TextView summaryText, TextView descriptionText, View dividerView) {
        // Zero observable local fields: nothing in this base is watched for changes.
        super(bindingComponent, rootLevel, 0);
        this.layoutRoot = layoutRoot;
        this.circleViewFirst = circleViewFirst;
        this.circleViewSecond = circleViewSecond;
        this.circleViewThird = circleViewThird;
        this.circleViewFourth = circleViewFourth;
        this.valueControllerFirst = valueControllerFirst;
        this.valueControllerSecond = valueControllerSecond;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.listView = listView;
        this.switchView = switchView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.summaryText = summaryText;
        this.descriptionText = descriptionText;
        this.dividerView = dividerView;
    }
}
