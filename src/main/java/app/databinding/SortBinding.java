/*
 * Holds the views of a sort tab as final references, declares setSortType for subclasses to
 * implement, and keeps a sort type in a public nullable field. inflate builds the binding from its
 * layout with the default component.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class SortBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout sortContainer;
    @NonNull
    public final android.widget.LinearLayout sortList;
    @NonNull
    public final TextView sortLabel;
    @NonNull
    public final TextView sortValue;
    @NonNull
    public final TextView sortIcon;

    public SortBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , androidx.constraintlayout.widget.ConstraintLayout sortContainer
        , android.widget.LinearLayout sortList
        , TextView sortLabel
        , TextView sortValue
        , TextView sortIcon
        ) {
        super(_bindingComponent, _root, 0);
        this.sortContainer = sortContainer;
        this.sortList = sortList;
        this.sortLabel = sortLabel;
        this.sortValue = sortValue;
        this.sortIcon = sortIcon;
    }
    /**
     * Abstract, so each subclass decides how a sort type reaches the views; the annotation allows
     * null.
     */
    public abstract void setSortType(@Nullable kr.co.quasanex.youngkangapp.common.Common.ProfileSortType SortType);

    public static final int NO_ID = 0;
    /**
     * Nothing in this class sets it, so it stays null until a subclass or caller assigns it.
     */
    @Nullable
    public kr.co.quasanex.youngkangapp.common.Common.ProfileSortType sortType;

    public static SortBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Cast to this abstract class, so the layout must map to a concrete subclass of it.
        return inflateInternal(inflater, R.layout.view_profile_sort_tab, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
