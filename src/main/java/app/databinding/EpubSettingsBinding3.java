/*
 * Abstract holder for a settings layout's views: four ViewerCircleView instances, an
 * EpubValueControllerView, an icon, a switch and a divider. The constructor stores each view once
 * in a final field, so subclasses and screens reach them without further lookups. The views cannot
 * be swapped after construction.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubValueControllerView;
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.ViewerCircleView;

public abstract class EpubSettingsBinding3 extends ViewDataBinding {

    public final ViewerCircleView colorCircle1;
    public final ViewerCircleView colorCircle2;
    public final ViewerCircleView colorCircle3;
    public final ViewerCircleView colorCircle4;
    public final EpubValueControllerView valueController;
    public final AppCompatImageView iconView;
    public final SwitchCompat toggleSwitch;
    public final View divider;

    public EpubSettingsBinding3(DataBindingComponent bindingComponent, View root, ViewerCircleView colorCircle1, ViewerCircleView colorCircle2, ViewerCircleView colorCircle3, ViewerCircleView colorCircle4, EpubValueControllerView valueController, AppCompatImageView iconView, SwitchCompat toggleSwitch, View divider) {
        // Passing 0 as the local field count means this binding observes no fields.
        super(bindingComponent, root, 0);
        this.colorCircle1 = colorCircle1;
        this.colorCircle2 = colorCircle2;
        this.colorCircle3 = colorCircle3;
        this.colorCircle4 = colorCircle4;
        this.valueController = valueController;
        this.iconView = iconView;
        this.toggleSwitch = toggleSwitch;
        this.divider = divider;
    }
}
