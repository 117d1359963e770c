/*
 * Pushes the fields of an AlertState into the alert's icon, arrow, container and two text views.
 * setState in the base class calls invalidateAll, which sets dirty bit 2 and requests a rebind.
 * executeBindings then copies and clears the flags under the lock, reads mState once and applies
 * every value through the binding adapters. Nothing inside the state is observed, so a change to
 * an existing AlertState shows only after another setState or invalidateAll.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import kr.co.quasanex.youngkangapp.common.BindingUtils;
import kr.co.quasanex.youngkangapp.common.epub.EpubBindingUtilsKt;
import kr.co.quasanex.youngkangapp.common.view.AlertState;

public final class AlertBinding extends AlertBaseBinding {
    /**
     * Pending work as a bit mask. invalidateAll sets 2, and executeBindings acts when bit 1 or 2
     * is set. Every read and write holds this binding's monitor.
     */
    public long dirtyFlags;

    public AlertBinding(View root) {
        // mapBindings fills five slots: 0 container, 1 icon, 2 title, 3 content and 4 arrow. The
        // private constructor hands them on in the order the full constructor expects.
        this(null, root, mapBindings(null, root, 5, null, null));
    }

    private AlertBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ImageView) bindings[1], (ImageView) bindings[4], (ConstraintLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[2]);
        // -1 marks everything dirty until invalidateAll below replaces it with 2.
        this.dirtyFlags = -1L;
        ((ImageView) bindings[1]).setTag(null);
        ((ImageView) bindings[4]).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((TextView) bindings[3]).setTag(null);
        ((TextView) bindings[2]).setTag(null);
        // Stores this binding on the root view so that a later lookup of that root returns this
        // binding instead of building a new one.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Unlike the mapping constructor, this one leaves dirtyFlags at 0 and schedules no rebind
     * itself.
     */
    public AlertBinding(DataBindingComponent bindingComponent, View root, ImageView icon, ImageView arrow, ConstraintLayout container, TextView content, TextView title) {
        super(bindingComponent, root, icon, arrow, container, content, title);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0 ? true : false;
        }
    }

    @Override
    public final void executeBindings() {
        String content;
        int arrowColor;
        long dirtyFlags;
        int contentColor;
        int backgroundColor;
        int background;
        AlertState state;
        int titleColor;
        String title;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing under the lock means that a setState from another thread during
            // the work below sets fresh bits and a fresh pass, instead of being lost.
            this.dirtyFlags = 0;
        }

        title = null;
        arrowColor = 0;
        titleColor = 0;
        backgroundColor = 0;
        int imageId = 0;
        background = 0;
        contentColor = 0;
        content = null;
        state = this.mState;
        // With a null state every local keeps its default. Example: after setState(null) the flags
        // are 2 and 3 & 2 is 2, so this block is skipped but the block below still runs, giving
        // the icon resource 0, the tints and colors 0 and both texts null. The alert is cleared
        // rather than left as it was.
        if((3 & dirtyFlags) != 0 && state != null) {
            arrowColor = state.getArrowColor();
            titleColor = state.getTitleColor();
            backgroundColor = state.getBackgroundColor();
            title = state.getTitle();
            background = state.getBackground();
            contentColor = state.getContentColor();
            content = state.getContent();
            imageId = state.getImageResId();
        }

        if((3 & dirtyFlags) != 0) {
            BindingUtils.setImageResource(this.icon, imageId);
            BindingUtils.setTint(this.arrow, arrowColor);
            EpubBindingUtilsKt.setEpubBackground(this.container, background);
            EpubBindingUtilsKt.setEpubBackgroundColorList(this.container, backgroundColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, content);
            EpubBindingUtilsKt.setEpubTextColorList(this.content, contentColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, title);
            EpubBindingUtilsKt.setEpubTextColorList(this.title, titleColor);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the state can only be given through setState.
        return false;
    }

    public static AlertBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so callers add the root view themselves.
        return inflateInternal(inflater, R.layout.layout_viewer_alert, null, false, DataBindingUtil.getDefaultComponent());
    }
}
