package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Settings screen binding that inflates its own views; the bindings array has 56 slots, 0 for the
 * root FrameLayout and 1 to 55 from the id table.
 */
public final class SettingsBinding5
	extends SettingsBaseBinding2
{
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		// Every slot from 1 to 55 appears once; a new view needs slot 56 and a larger array size
		// in the constructor.
		sViewsWithIds.put(2131364212, 1);
		sViewsWithIds.put(2131362806, 2);
		sViewsWithIds.put(2131363111, 3);
		sViewsWithIds.put(2131362367, 4);
		sViewsWithIds.put(2131362891, 5);
		sViewsWithIds.put(2131364038, 6);
		sViewsWithIds.put(2131364034, 7);
		sViewsWithIds.put(2131364099, 8);
		sViewsWithIds.put(2131363205, 9);
		sViewsWithIds.put(2131362278, 10);
		sViewsWithIds.put(2131362779, 11);
		sViewsWithIds.put(2131363797, 12);
		sViewsWithIds.put(2131363605, 13);
		sViewsWithIds.put(2131362277, 14);
		sViewsWithIds.put(2131362778, 15);
		sViewsWithIds.put(2131363796, 16);
		sViewsWithIds.put(2131363604, 17);
		sViewsWithIds.put(2131362325, 18);
		sViewsWithIds.put(2131362838, 19);
		sViewsWithIds.put(2131363919, 20);
		sViewsWithIds.put(2131363305, 21);
		sViewsWithIds.put(2131363612, 22);
		sViewsWithIds.put(2131362366, 23);
		sViewsWithIds.put(2131362892, 24);
		sViewsWithIds.put(2131364035, 25);
		sViewsWithIds.put(2131363617, 26);
		sViewsWithIds.put(2131362282, 27);
		sViewsWithIds.put(2131362784, 28);
		sViewsWithIds.put(2131363801, 29);
		sViewsWithIds.put(2131363606, 30);
		sViewsWithIds.put(2131362427, 31);
		sViewsWithIds.put(2131362958, 32);
		sViewsWithIds.put(2131364215, 33);
		sViewsWithIds.put(2131363627, 34);
		sViewsWithIds.put(2131362269, 35);
		sViewsWithIds.put(2131362742, 36);
		sViewsWithIds.put(2131363761, 37);
		sViewsWithIds.put(2131363602, 38);
		sViewsWithIds.put(2131363762, 39);
		sViewsWithIds.put(2131362426, 40);
		sViewsWithIds.put(2131362957, 41);
		sViewsWithIds.put(2131364214, 42);
		sViewsWithIds.put(2131363800, 43);
		sViewsWithIds.put(2131362783, 44);
		sViewsWithIds.put(2131363992, 45);
		sViewsWithIds.put(2131362387, 46);
		sViewsWithIds.put(2131362914, 47);
		sViewsWithIds.put(2131362360, 48);
		sViewsWithIds.put(2131362878, 49);
		sViewsWithIds.put(2131364004, 50);
		sViewsWithIds.put(2131364005, 51);
		sViewsWithIds.put(2131362285, 52);
		sViewsWithIds.put(2131362791, 53);
		sViewsWithIds.put(2131363662, 54);
		sViewsWithIds.put(2131363607, 55);
	}

	/**
	 * Starts fully dirty (-1) so that hasPendingBindings() reports pending work before the first pass runs.
	 */
	public long mDirtyFlags = -1L;

	public SettingsBinding5(View root) {
		// 56 must stay one larger than the highest slot in sViewsWithIds, or the bindings array
		// will be too short.
		this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 56, null, sViewsWithIds));
	}
	private SettingsBinding5(View root, Object[] bindings) {
		// The casts must match the view type at each slot; a wrong slot gives a ClassCastException
		// at construction.
		super(null, root, (ConstraintLayout) bindings[52],
			(ConstraintLayout) bindings[18],
			(ConstraintLayout) bindings[46],
			(ImageView) bindings[44],
			(AppCompatImageView) bindings[2],
			(LinearLayout) bindings[9],
			(SwitchCompat) bindings[38],
			(SwitchCompat) bindings[17],
			(SwitchCompat) bindings[13],
			(SwitchCompat) bindings[30],
			(SwitchCompat) bindings[55],
			(SwitchCompat) bindings[22],
			(SwitchCompat) bindings[26],
			(SwitchCompat) bindings[34],
			(TextView) bindings[43],
			(TextView) bindings[7],
			(TextView) bindings[8]);
		((FrameLayout) bindings[0]).setTag(null);
		// The root must be tagged before invalidateAll() schedules the first rebind, so the binding can be
		// found from the view.
		setRootTag(root);
		// Invalidates and requests the first bind, replacing the -1 start value with the 0x2
		// invalidate bit.
		invalidateAll();
	}

	@Override
	public final void executeBindings() {
		synchronized(this) {
			this.mDirtyFlags = 0;
		}
	}
	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			if(mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	@Override
	public final void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 0x2l;
		}
		requestRebind();
	}
	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return true;
	}
}
