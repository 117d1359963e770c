/*
 * Holds thirteen views handed in by a concrete binding, each in a final field: a ConstraintLayout,
 * three EpubValueControllerViews, two AppCompatImageViews, a SwitchCompat and six TextViews. It
 * observes no fields and declares no variables. inflate builds the binding the library creates for
 * its layout and returns it as this type.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubValueControllerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class EpubSettingsBaseBinding extends ViewDataBinding {

    /**
     * Parameter order is the contract with subclasses. The three controller views and the six
     * TextViews each share a type, so a swapped argument still compiles.
     */
    public EpubSettingsBaseBinding(DataBindingComponent _bindingComponent, View _root
        , ConstraintLayout container, EpubValueControllerView fontSizeView, EpubValueControllerView lineSpaceView, EpubValueControllerView marginView, AppCompatImageView leftIcon, AppCompatImageView rightIcon, SwitchCompat toggle, TextView titleView, TextView valueView, TextView minLabel, TextView maxLabel, TextView unitLabel, TextView hintLabel
    ) {
        // Zero observable fields, so the library allocates no field listeners for this binding.
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.fontSizeView = fontSizeView;
        this.lineSpaceView = lineSpaceView;
        this.marginView = marginView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.toggle = toggle;
        this.titleView = titleView;
        this.valueView = valueView;
        this.minLabel = minLabel;
        this.maxLabel = maxLabel;
        this.unitLabel = unitLabel;
        this.hintLabel = hintLabel;
    }

    // views
    public final ConstraintLayout container;
    public final EpubValueControllerView fontSizeView;
    public final EpubValueControllerView lineSpaceView;
    public final EpubValueControllerView marginView;
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final SwitchCompat toggle;
    public final TextView titleView;
    public final TextView valueView;
    public final TextView minLabel;
    public final TextView maxLabel;
    public final TextView unitLabel;
    public final TextView hintLabel;

    public static EpubSettingsBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_epub_setting_align with the default component; the binding created for
        // that layout must extend this class or the cast throws ClassCastException.
        return inflateInternal(inflater, R.layout.fragment_epub_setting_align, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
