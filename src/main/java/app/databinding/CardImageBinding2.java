/*
 * Binds a card layout holding one image, with no bound values. The public constructor maps the
 * views by id; the private one casts them, clears the outer layout's tag, tags the root and calls
 * invalidateAll(). After that, invalidateAll(), hasPendingBindings() and executeBindings() only
 * set, report and clear dirtyFlags under the instance lock.
 */
package app.databinding;

import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import kr.co.quasanex.youngkangapp.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class CardImageBinding2 extends CardImageBinding {
	/**
	 * Maps each view id to its slot in the array mapBindings returns. The highest slot is 2, so
	 * the constructor asks for 3 entries, and slot 0 holds the outer ConstraintLayout.
	 */
	public static final SparseIntArray VIEW_IDS;
	static {
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.imageCard, 1);
		VIEW_IDS.put(R.id.icon, 2);
	}

	public long dirtyFlags;

	public CardImageBinding2(View root) {
		this(null, root, mapBindings(null, root, 3, null, VIEW_IDS));
	}

	private CardImageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		this(bindingComponent, root, (CardView) bindings[1], (ImageView) bindings[2]);
		// Any nonzero value marks pending work; invalidateAll() at the end of this constructor
		// replaces it with 1.
		this.dirtyFlags = -1L;
		((ConstraintLayout) bindings[0]).setTag(null);
		// Tags the root with this binding so the binding can be found again from the view.
		setRootTag(root);
		invalidateAll();
	}

	public CardImageBinding2(androidx.databinding.DataBindingComponent bindingComponent,
			View root, CardView imageCard,
			ImageView icon) {
		super(bindingComponent, root, imageCard, icon);
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Nonzero marks pending work, which hasPendingBindings() reports until executeBindings() runs.
			dirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			return dirtyFlags != 0;
		}
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0;
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return true;
	}

    /**
     * Inflates R.layout.cell_banner with the default binding component. With attachToRoot true the
     * view is added to root; with false, root only supplies layout params.
     */
    public static CardImageBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_banner, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
