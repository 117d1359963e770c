/*
 * Abstract binding for the main curation cell: it keeps the cell's image, container and text views
 * as final fields, carries two curation records in plain mutable fields, and inflates itself from
 * cell_main_curation.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView;
import kr.co.quasanex.youngkangapp.connection.request.APIMainCurationList;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class CurationContentBaseBinding extends ViewDataBinding {

    public static final int defaultIndex = 0;

    /**
     * Plain public fields with no setter: assigning them triggers no rebind and no view update, so
     * whoever assigns them must also write the views.
     */
    public APIMainCurationList.CurationContentData curationData;
    public APIMainCurationList.CurationContentData secondCurationData;
    public final ImageView thumbnailImage;
    public final ImageView iconImage;
    public final LinearLayout leftContainer;
    public final LinearLayout rightContainer;
    public final TextView titleText;
    public final TextView subtitleText;
    public final CharacterWrapTextView descriptionText;
    public final TextView itemCountText;

    /**
     * Stores eight views; the two data fields stay null until assigned.
     */
    public CurationContentBaseBinding(DataBindingComponent bindingComponent, View root
        , ImageView thumbnailImage
        , ImageView iconImage
        , LinearLayout leftContainer
        , LinearLayout rightContainer
        , TextView titleText
        , TextView subtitleText
        , CharacterWrapTextView descriptionText
        , TextView itemCountText
    ) {
        super(bindingComponent, root, 0);
        this.thumbnailImage = thumbnailImage;
        this.iconImage = iconImage;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.itemCountText = itemCountText;
    }

    /**
     * With attachToRoot true the inflated root is added to root; with false, root only supplies
     * layout parameters, as LayoutInflater does.
     */
    public static CurationContentBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_main_curation, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
