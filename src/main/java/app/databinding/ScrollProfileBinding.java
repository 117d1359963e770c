/*
 * Binding for a monthly reading-status layout whose six text labels live in the base. The
 * constructor maps thirteen slots, passes the labels up, clears their tags and schedules a pass.
 * executeBindings sets all six labels to null text whenever bit 0 or 1 is dirty. setVariable
 * accepts any id without storing a value.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public final class ScrollProfileBinding extends SixLabelBinding {
    // The monthly play-time variable the kr screen sets.
    public kr.co.quasanex.youngkangapp.connection.request.my_welaaa.APIUsageInfo.MonthlyTotalPlayList playTime;
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		// The table maps ids to slots 7 to 12. The six labels in slots 1 to 6 are not in it, so
		// mapBindings fills them from the layout's tagged views.
		sViewsWithIds.put(2131362829, 7);
		sViewsWithIds.put(2131363880, 8);
		sViewsWithIds.put(2131362753, 9);
		sViewsWithIds.put(2131363766, 10);
		sViewsWithIds.put(2131362897, 11);
		sViewsWithIds.put(2131363952, 12);
	}

	/**
	 * Starts at -1, so every bit is set and hasPendingBindings() reports true until executeBindings() clears it.
	 */
	public long dirtyFlags = -1L;

	public ScrollProfileBinding(View view) {
		// Thirteen slots: the root at 0, the labels at 1 to 6 and the table ids at 7 to 12.
		this(view, ViewDataBinding.mapBindings(null, view, 13, null, sViewsWithIds));
	}

	private ScrollProfileBinding(View rootLevel, Object[] bindings) {
		// Label slots are passed in the order 3, 4, 1, 2, 5, 6, so firstLabel is slot 3 and
		// thirdLabel is slot 1.
		super(null, rootLevel, (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[6]);

		// These six views exist only as locals and are not kept, so no caller can reach them
		// through this binding.
		ImageView imageBrush = (ImageView) bindings[9];
		ImageView imagePerson = (ImageView) bindings[7];
		ImageView imageEdit = (ImageView) bindings[11];
		TextView txtBgm = (TextView) bindings[10];
		TextView txtTitle = (TextView) bindings[8];
		TextView txtGender = (TextView) bindings[12];
		((NestedScrollView) bindings[0]).setTag(null);
		firstLabel.setTag(null);
		secondLabel.setTag(null);
		thirdLabel.setTag(null);
		fourthLabel.setTag(null);
		fifthLabel.setTag(null);
		sixthLabel.setTag(null);

		setRootTag(rootLevel);
		invalidateAll();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		// Mask 3 tests bits 0 and 1. invalidateAll() sets 0x2, so this block runs after every invalidateAll().
		if ((dirtyFlags & 3L) != 0) {
			// Each pass writes null into every label, which clears any text other code put there
			// whenever this binding rebinds.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(firstLabel, null);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(secondLabel, null);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(thirdLabel, null);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(fourthLabel, null);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(fifthLabel, null);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(sixthLabel, null);
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return true;
	}

    public static ScrollProfileBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the root view.
        return inflateInternal(inflater, R.layout.fragment_reading_status_monthly, null, false, DataBindingUtil.getDefaultComponent());
    }
}
