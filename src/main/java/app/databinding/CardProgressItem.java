package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.c_2;

import kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView;
import kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView;
import kr.co.quasanex.youngkangapp.common.view.HorizontalProgressBar;

public final class CardProgressItem extends CardProgressBinding {


	public long dirtyFlags;

	@Override
	public void G() {
		synchronized (this) {
			dirtyFlags = 0L;
		}
	}

	@Override
	public boolean L() {
		synchronized (this) {
			return dirtyFlags != 0L;
		}
	}

	@Override
	public void N() {
		synchronized (this) {
			// Set to 1 so L() reports pending work until G() runs.
			dirtyFlags = 1L;
		}
		S();
	}

	@Override
	public boolean Q(int fieldIndex, int flagIndex, Object localFieldObj) {
		return false;
	}


	public static final SparseIntArray viewIdMap = new SparseIntArray();

	static {
		// Six ids fill slots 1 to 6 for the card's six views.
		viewIdMap.put(2131363014, 1);
		viewIdMap.put(2131362078, 2);
		viewIdMap.put(2131363458, 3);
		viewIdMap.put(2131363846, 4);
		// This id is shared with TwoTextItem, where it fills slot 2.
		viewIdMap.put(2131364161, 5);
		viewIdMap.put(2131363912, 6);
	}

	public CardProgressItem(c_2 component, View view, CardView cardView, ContentsCoverHeightFixView coverView, HorizontalProgressBar progressBar, TextView titleView, TextView subtitleView, CharacterWrapTextView wrapTextView) {
		super(component, view, cardView, coverView, progressBar, titleView, subtitleView, wrapTextView);
	}
}
