/*
 * Concrete binding for the content card layout. The public constructor scans the root into seven
 * slots. The private one casts slots 1 to 6 into the card's views and hands them to the base,
 * clears the ConstraintLayout's tag, tags the root with this binding and schedules a first bind.
 * Nothing is bound, so executeBindings() applies nothing and just clears dirtyFlags.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView;
import kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView;
import kr.co.quasanex.youngkangapp.common.view.HorizontalProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardProgressItem extends CardProgressBinding {


	public long dirtyFlags;

	@Override
	public void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0L;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0L;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Set to 1 so hasPendingBindings() reports pending work until executeBindings() runs.
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int fieldIndex, Object localFieldObj, int flagIndex) {
		return false;
	}


	/**
	 * Each view id maps to one of slots 1 to 6; slot 0 is read separately by the constructor as a
	 * ConstraintLayout.
	 */
	public static final SparseIntArray viewIdMap = new SparseIntArray();

	static {
		viewIdMap.put(2131363014, 1);
		viewIdMap.put(2131362078, 2);
		viewIdMap.put(2131363458, 3);
		viewIdMap.put(2131363846, 4);
		viewIdMap.put(2131364161, 5);
		viewIdMap.put(2131363912, 6);
	}

	public CardProgressItem(View root) {
		this(null, root, mapBindings(null, root, 7, null, viewIdMap));
	}

	private CardProgressItem(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The slot order differs from the argument order. The card comes from slot 2, the cover
		// from slot 1, the subtitle from slot 6 and the wrapping text from slot 5.
		this(bindingComponent, root, (CardView) bindings[2], (ContentsCoverHeightFixView) bindings[1], (HorizontalProgressBar) bindings[3], (TextView) bindings[4], (TextView) bindings[6], (CharacterWrapTextView) bindings[5]);
		// Overwritten to 1 by the invalidateAll() that ends this constructor.
		this.dirtyFlags = -1L;
		((ConstraintLayout) bindings[0]).setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	public CardProgressItem(DataBindingComponent component, View view, CardView cardView, ContentsCoverHeightFixView coverView, HorizontalProgressBar progressBar, TextView titleView, TextView subtitleView, CharacterWrapTextView wrapTextView) {
		super(component, view, cardView, coverView, progressBar, titleView, subtitleView, wrapTextView);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return true;
	}

    /**
     * Same layout as CardProgressBinding.inflate but with a narrower return type. It throws
     * ClassCastException if the mapper creates another binding class for the layout.
     */
    public static CardProgressItem inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_content, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
