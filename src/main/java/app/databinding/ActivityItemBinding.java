/*
 * Abstract data-binding base for an activity item row. The constructor keeps the root layout,
 * cover view and title, date and status text views as final fields, and activityItem holds
 * whatever item a caller or subclass assigns.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.quasanex.youngkangapp.common.view.ContentsCoverWidthFixView;
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.ActivityItem;

public abstract class ActivityItemBinding extends androidx.databinding.ViewDataBinding {

    public ActivityItemBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
                               ConstraintLayout rootLayout, ContentsCoverWidthFixView coverView, TextView titleText, TextView dateText, TextView statusText) {
        // The 0 passed to the base class means this binding tracks no observable fields.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.coverView = coverView;
        this.titleText = titleText;
        this.dateText = dateText;
        this.statusText = statusText;
    }


    public static final int NO_ID = 0;

    public ActivityItem activityItem;

    public final ConstraintLayout rootLayout;
    public final ContentsCoverWidthFixView coverView;
    public final TextView titleText;
    public final TextView dateText;
    public final TextView statusText;
}
