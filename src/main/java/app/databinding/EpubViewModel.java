package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.c_2;
import androidx.databinding.i_2;

import app.myactivity.SortOptionDialog;

/**
 * Base holding an icon and container, plus a viewModel field left for subclasses or callers to
 * set.
 */
public abstract class EpubViewModel extends i_2 {

    public final ImageView iconView;
    public final LinearLayout container;
    public SortOptionDialog viewModel;

    public EpubViewModel(c_2 component, View root, ImageView iconView, LinearLayout container) {
        // Zero observable fields are tracked.
        super(root, 0, component);
        this.iconView = iconView;
        this.container = container;
    }
}
