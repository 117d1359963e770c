/*
 * Holds the one text view of an offline clip list title cell, fixed at construction. inflate()
 * creates the concrete binding from that layout with the default component, and getTextViewTitle()
 * returns the same view under the name screens read.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class SingleTextBinding extends androidx.databinding.ViewDataBinding {

    public static final int NONE;

    static {
        NONE = 0;
    }

    public final TextView textView;

    public SingleTextBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final TextView textView) {
        // No observed fields are tracked, so the text changes only when callers set it.
        super(bindingComponent, root, 0);
        this.textView = textView;
    }

    public static SingleTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_offline_clip_list_title, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    // Names the screens read these views by (scripts/player-bind-aliases.py)
    public TextView getTextViewTitle() { return textView; }
}
