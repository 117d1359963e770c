/*
 * Binds a small layout of a progress bar, an image and two texts, plus a badge view kept in its
 * own public field. The view constructor maps six slots, passes four of them to
 * ProgressItemBaseBinding and stores slot 5 in badge. bind and inflate obtain an instance through
 * the library for the same layout. A pass only clears mDirtyFlags.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kr.co.quasanex.youngkangapp.common.view.HorizontalProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class ProgressItemBinding3
	extends ProgressItemBaseBinding
{
    // Views the kr screens read under these names.
    public kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.ChallengeBadgeView badge;
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(2131362764, 1);
		sViewsWithIds.put(2131363785, 2);
		sViewsWithIds.put(2131362674, 3);
		sViewsWithIds.put(2131363789, 4);
		// Slot 5 is keyed by an R.id constant and is the highest slot, which fixes the count of 6
		// given to mapBindings.
		sViewsWithIds.put(kr.co.quasanex.youngkangapp.R.id.badge, 5);
	}

	public long mDirtyFlags;

	public ProgressItemBinding3(View root) {
		this(null, root, mapBindings(null, root, 6, null, sViewsWithIds));
	}

	private ProgressItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		this(bindingComponent, root, (HorizontalProgressBar) bindings[3], (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[4]);
		this.mDirtyFlags = -1L;
		((ConstraintLayout) bindings[0]).setTag(null);
		// Assigned after the this(...) chain returns, so badge is null while the base constructor
		// runs.
		this.badge = (kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.ChallengeBadgeView) bindings[5];
		setRootTag(root);
		invalidateAll();
	}

	public ProgressItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, HorizontalProgressBar dataProgress, ImageView dataScheme, TextView dataSize, TextView dataSubtitle) {
		super(bindingComponent, root, dataProgress, dataScheme, dataSize, dataSubtitle);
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
			mDirtyFlags = 0x1l;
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

    public static ProgressItemBinding3 bind(View view) {
        // The view must come from that layout; if the library returns a binding of another class,
        // the cast throws ClassCastException.
        return (ProgressItemBinding3) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_challenge_badge);
    }

    public static ProgressItemBinding3 inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller places the root itself.
        return inflateInternal(inflater, R.layout.view_challenge_badge, null, false, DataBindingUtil.getDefaultComponent());
    }
}
