/*
 * Exposes the views of a curation header layout and the CurationResponse it shows. The public view
 * fields are returned again by getters under the names callers use. setContentData() stores a
 * response and calls invalidateAll(), so the next binding pass picks it up.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.quasanex.youngkangapp.common.view.LinkTextView;
import kr.co.quasanex.youngkangapp.connection.request.curation.model.CurationResponse;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class CurationItemBinding extends androidx.databinding.ViewDataBinding {

	public static final int DEFAULT_VALUE;

	static {
		DEFAULT_VALUE = 0;
	}

	public CurationResponse mCuration;

	public final ImageView thumbnail;

	public final LinearLayout tagRow;

	public final LinearLayout infoRow;

	public final TextView titleText;

	public final LinkTextView linkText;

	public final TextView descriptionText;

	public final ConstraintLayout rootLayout;
	public CurationItemBinding(androidx.databinding.DataBindingComponent component, View root, ConstraintLayout rootLayout,
			ImageView thumbnail, LinearLayout tagRow, LinearLayout infoRow, TextView titleText,
			LinkTextView linkText, TextView descriptionText) {
		// Zero local field slots, because no observable fields are watched.
		super(component, root, 0);
		this.rootLayout = rootLayout;
		this.thumbnail = thumbnail;
		this.tagRow = tagRow;
		this.infoRow = infoRow;
		this.titleText = titleText;
		this.linkText = linkText;
		this.descriptionText = descriptionText;
	}

	/**
	 * Inflates R.layout.layout_curation_header with the default binding component. attachToRoot
	 * decides whether the view is added to root.
	 */
	public static CurationItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflateInternal(inflater, R.layout.layout_curation_header, root, attachToRoot,
				DataBindingUtil.getDefaultComponent());
	}

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public LinkTextView getTextViewDescription() { return linkText; }
    /**
     * Each getter returns an existing field. For example, getTextViewMore() returns
     * descriptionText and getLinearLayoutRoot() returns infoRow, so a caller's name can differ
     * from the field's name.
     */
    public TextView getTextViewMore() { return descriptionText; }
    public LinearLayout getLinearLayoutRoot() { return infoRow; }
    public LinearLayout getLinearLayoutTitle() { return tagRow; }
    public ConstraintLayout getConstraintLayoutImage() { return rootLayout; }
    public ImageView getImageViewCover() { return thumbnail; }

    /** The curation shown in the header (the layout's curation variable), bound on the next pass. */
    public CurationResponse getContentData() { return mCuration; }
    /**
     * Stores the response as given, including null. invalidateAll() is abstract in
     * ViewDataBinding, so what a rebind then does depends on the concrete subclass.
     */
    public void setContentData(CurationResponse curation) {
        this.mCuration = curation;
        invalidateAll();
    }
}
