/*
 * Holds an AppCompatImageView icon, a subtitle TextView and an EpubFontBoxUiState view model
 * field. It declares no layout and no binding pass, leaving both to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import epub.ui.state.EpubFontBoxUiState;

public abstract class IconLabelBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    /**
     * Starts null; no code in this class assigns it.
     */
    public EpubFontBoxUiState mViewModel;
    public final androidx.appcompat.widget.AppCompatImageView icon;
    public final TextView subtitle;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public IconLabelBinding(DataBindingComponent bindingComponent, View root
        , AppCompatImageView icon
        , TextView subtitle
    ) {
        // Passes 0 observed fields to ViewDataBinding.
        super(bindingComponent, root, 0);
        this.icon = icon;
        this.subtitle = subtitle;
    }
}
