/*
 * Holds the two views of a cover cell, a ContentsCoverHeightFixView and a CharacterWrapTextView,
 * and inflates the cell_badge_audio_book layout into them through the default binding component.
 * It declares no binding pass and no variables; as an abstract class it leaves those to a concrete
 * subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView;
import kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class ContentsCoverBinding extends ViewDataBinding {
    /**
     * Zero: the cell watches no observable fields.
     */
    public static final int LOCAL_FIELD_COUNT;
    public final ContentsCoverHeightFixView coverText;
    public final CharacterWrapTextView coverTitle;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ContentsCoverBinding(DataBindingComponent bindingComponent, View root
        , ContentsCoverHeightFixView coverText
        , CharacterWrapTextView coverTitle
    ) {
        // The 0 passed up is that same local field count.
        super(bindingComponent, root, 0);
        this.coverText = coverText;
        this.coverTitle = coverTitle;
    }

    public static ContentsCoverBinding inflate(LayoutInflater inflater) {
        // No parent is given and the view is never attached, so the caller must add the returned
        // root itself.
        return inflateInternal(inflater, R.layout.cell_badge_audio_book, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static ContentsCoverBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With a parent, attachToRoot decides whether the inflated root is added to it.
        return inflateInternal(inflater, R.layout.cell_badge_audio_book, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    // Names the callers read these views by.
    public ContentsCoverHeightFixView getLayoutContentsCover() { return coverText; }
}
