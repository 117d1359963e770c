package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.c_2;
import androidx.databinding.i_2;

import kr.co.quasanex.youngkangapp.common.view.ContentsCoverWidthFixView;

/**
 * Base holding a cover view, a container and two texts.
 */
public abstract class CoverItemBinding4 extends i_2 {

    public static final int DEFAULT_VALUE = 0;

    public final ContentsCoverWidthFixView coverView;
    public final LinearLayout container;
    public final TextView titleView;
    public final TextView subtitleView;

    public CoverItemBinding4(c_2 component, View root, ContentsCoverWidthFixView coverView, LinearLayout container, TextView titleView, TextView subtitleView) {
        // Zero observable fields; the four views are kept as given.
        super(root, 0, component);
        this.coverView = coverView;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
