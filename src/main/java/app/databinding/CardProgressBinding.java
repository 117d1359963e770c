package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView;
import kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView;
import kr.co.quasanex.youngkangapp.common.view.HorizontalProgressBar;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class CardProgressBinding extends ViewDataBinding {
	public static final int ZERO;
	public final CardView cardView;
	public final ContentsCoverHeightFixView coverView;
	public final HorizontalProgressBar progressBar;
	public final TextView subtitleView;
	public final TextView titleView;
	public final CharacterWrapTextView wrapTextView;

	static {
		ZERO = 0;
	}

	/**
	 * Argument order differs from field declaration order; callers must pass views in this
	 * parameter order.
	 */
	public CardProgressBinding(DataBindingComponent component, View view, CardView cardView, ContentsCoverHeightFixView coverView, HorizontalProgressBar progressBar, TextView titleView, TextView subtitleView, CharacterWrapTextView wrapTextView) {
		// No observed fields, so the base tracks nothing for this layout.
		super(component, view, 0);
		this.cardView = cardView;
		this.coverView = coverView;
		this.progressBar = progressBar;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.wrapTextView = wrapTextView;
	}

	public static CardProgressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflateInternal(inflater, R.layout.cell_content, root, attachToRoot,
				DataBindingUtil.getDefaultComponent());
	}

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public CardView getCardViewSeries() { return cardView; }
    public TextView getTextViewFinishedAt() { return titleView; }
    public ContentsCoverHeightFixView getContentsCover() { return coverView; }
    public TextView getTextViewTitle() { return titleView; }
    public TextView getTextViewContentType() { return subtitleView; }
}
