/*
 * Gives typed access to the views of a content cell: a thumbnail, four icons and three text views.
 * It also holds the ContentData shown in the cell. setContent is left to subclasses, getContent
 * returns the stored value, and inflate builds the binding from its layout resource.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kr.co.quasanex.youngkangapp.connection.model.ContentData;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class ContentItemBinding extends androidx.databinding.ViewDataBinding {

	public static final int DEFAULT_VALUE;

	static {
		DEFAULT_VALUE = 0;
	}

	/**
	 * Null until something assigns it. getContent() returns it unchanged.
	 */
	public ContentData mContent;

	public final ImageView bookmarkIcon;

	public final TextView countText;

	public final TextView dateText;

	public final ImageView likeIcon;

	public final ImageView moreIcon;

	public final ImageView playIcon;

	public final ImageView thumbnail;

	public final TextView titleText;
	public ContentItemBinding(androidx.databinding.DataBindingComponent component, View root, ImageView bookmarkIcon,
			ImageView likeIcon, ImageView moreIcon, ImageView thumbnail,
			ImageView playIcon, TextView titleText, TextView dateText, TextView countText) {
		// Zero local field slots, because this binding observes no observable fields.
		super(component, root, 0);
		this.bookmarkIcon = bookmarkIcon;
		this.likeIcon = likeIcon;
		this.moreIcon = moreIcon;
		this.thumbnail = thumbnail;
		this.playIcon = playIcon;
		this.titleText = titleText;
		this.dateText = dateText;
		this.countText = countText;
	}

	public abstract void setContent(ContentData value);

	public ContentData getContent() {
		return mContent;
	}

	/**
	 * Uses the default binding component. With attachToRoot false, root only supplies layout
	 * params and the view is not added to it.
	 */
	public static ContentItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflateInternal(inflater, R.layout.cell_my_welaaa_zzim, root, attachToRoot,
				DataBindingUtil.getDefaultComponent());
	}
}
