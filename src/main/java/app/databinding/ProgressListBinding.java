/*
 * Binds a tab-list layout through twelve id-to-slot entries. Five of the mapped views go to the
 * TabListBinding constructor, and three more references are kept in public fields. The private
 * constructor casts the slots, clears the root layout's tag, tags the root and calls
 * invalidateAll(); afterwards only dirtyFlags changes.
 */
package app.databinding;

import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingComponent;

/**
 * Binds a tab list layout that has no expressions, so executeBindings() only clears the flags.
 */
public final class ProgressListBinding extends TabListBinding {
    // Views the kr screens read under these names.
    public android.widget.ImageView imageViewRecent;
    /**
     * Like imageViewRecent and layoutEmpty, this field is set from slots 10 to 12 in the private
     * constructor. It stays null if the inflated view lacks that id.
     */
    public android.widget.ImageView imageViewZzim;
    public android.view.View layoutEmpty;
	/**
	 * Slots run from 1 to 12, so the constructor asks mapBindings for 13 entries, and slot 0 is
	 * the root ConstraintLayout.
	 */
	public static final SparseIntArray VIEW_IDS;
	static {
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.rootLayout, 1);
		VIEW_IDS.put(R.id.listLayout, 2);
		VIEW_IDS.put(R.id.tabLayout, 3);
		VIEW_IDS.put(R.id.emptyText, 4);
		VIEW_IDS.put(R.id.recycler, 5);
		VIEW_IDS.put(R.id.progressBar, 6);
		VIEW_IDS.put(R.id.recyclerBackground, 7);
		VIEW_IDS.put(R.id.spacerTop, 8);
		VIEW_IDS.put(R.id.tabBottom, 9);
		VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.image_view_recent, 10);
		VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.image_view_zzim, 11);
		VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.layout_empty, 12);
	}

	public long dirtyFlags;

	public ProgressListBinding(View root) {
		this(null, root, mapBindings(null, root, 13, null, VIEW_IDS));
	}

	private ProgressListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Traced through VIEW_IDS, slot 6 is R.id.progressBar, slot 5 is R.id.recycler, slot 3 is
		// R.id.tabLayout and slot 9 is R.id.tabBottom. A cast throws ClassCastException if the
		// layout has a different view type at that id.
		this(bindingComponent, root, (ConstraintLayout) bindings[0], (ProgressBar) bindings[6], (RecyclerView) bindings[5], (TabLayout) bindings[3], (TextView) bindings[9]);
		// Any nonzero value marks pending work; invalidateAll() below replaces it with 1.
		this.dirtyFlags = -1L;
		((ConstraintLayout) bindings[0]).setTag(null);
		this.imageViewRecent = (android.widget.ImageView) bindings[10];
		this.imageViewZzim = (android.widget.ImageView) bindings[11];
		this.layoutEmpty = (android.view.View) bindings[12];
		setRootTag(root);
		invalidateAll();
	}

	/**
	 * Takes views already found and cast, as the private constructor supplies them, and passes
	 * them on unchanged to the superclass.
	 */
	public ProgressListBinding(androidx.databinding.DataBindingComponent bindingComponent,
			View root, ConstraintLayout rootLayout,
			ProgressBar progressBar, RecyclerView recyclerBackground, TabLayout progressBackground,
			TextView recycler) {
		super(bindingComponent, root, rootLayout, progressBar,
				recyclerBackground, progressBackground, recycler);
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Any nonzero value makes hasPendingBindings() report pending work until executeBindings() clears it.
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
		// Returns false because no observable fields are registered.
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
		// Returns true for any id and keeps nothing, so set variables do not reach the views.
		return true;
	}

    /**
     * Inflates R.layout.view_main_tab with the default binding component. attachToRoot decides
     * whether the view is added to root.
     */
    public static ProgressListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.view_main_tab, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
