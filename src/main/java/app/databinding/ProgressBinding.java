package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.c_2;
import androidx.databinding.i_2;

/**
 * Base that exposes a single progress bar view and nothing else.
 */
public abstract class ProgressBinding extends i_2 {
    public static final int NO_FLAGS;

    public final ProgressBar progressBar;

    static {
        NO_FLAGS = 0;
    }

    public ProgressBinding(c_2 bindingComponent, View root, ProgressBar progressBar) {
        super(root, 0, bindingComponent);
        this.progressBar = progressBar;
    }
}
