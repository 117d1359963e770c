package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.c_2;
import androidx.databinding.i_2;

/**
 * Holds a frame, a content layout and a progress bar.
 */
public abstract class ProgressBinding3
extends i_2 {
    public final LinearLayout contentLayout;
    public final FrameLayout frameLayout;
    public final ProgressBar progressBar;

    /**
     * The frame comes first, then the content layout, then the progress bar.
     */
    public ProgressBinding3(c_2 dataBindingComponent, View view, FrameLayout frameLayout, LinearLayout linearLayout, ProgressBar progressBar) {
        super(view, 0, dataBindingComponent);
        this.frameLayout = frameLayout;
        this.contentLayout = linearLayout;
        this.progressBar = progressBar;
    }
}
