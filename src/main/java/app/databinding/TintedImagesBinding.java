/*
 * Binds a row of six icons on a ConstraintLayout to a ColorSetBase model. setState() stores the
 * model and sets bit 0x1, and invalidateAll() sets bit 0x2. executeBindings() takes and clears the
 * flags under the lock, then pushes the model's icon resources, tints and background colour to the
 * views through BindingUtils. Construction maps 15 slots, passes slots 1 to 8 to IconGridBinding,
 * keeps slot 0 as rootLayout and slots 9 to 14 in public fields.
 */
package app.databinding;

import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import theme.ColorSetBase;
import kr.co.quasanex.youngkangapp.R;
import kr.co.quasanex.youngkangapp.common.BindingUtils;

public final class TintedImagesBinding extends IconGridBinding {
  // Views the kr reader screens read under these names (epubkr-bindfields.py).
  public android.widget.ImageView buttonBack;
  public android.widget.ImageView buttonBlue;
  public android.widget.ImageView buttonGreen;
  public android.widget.ImageView buttonPink;
  public android.widget.ImageView buttonUnderline;
  public android.widget.ImageView buttonYellow;
	/**
	 * Only slots 7 to 14 are found by id. Slots 0 to 6 are placed by mapBindings from tags set in
	 * the layout, which is why the constructor clears those views' tags afterwards.
	 */
	public static final SparseIntArray VIEW_IDS;
	static {
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.iconLayout, 7);
		VIEW_IDS.put(R.id.spacer, 8);
	}

	/**
	 * Slot 0, the outer layout. executeBindings() sets its background tint from the model's
	 * backgroundColor.
	 */
	public final ConstraintLayout rootLayout;

	/**
	 * Starts with every bit set, so the first executeBindings() binds even before invalidateAll() runs.
	 */
	public long dirtyFlags = -1;

	public TintedImagesBinding(View view) {
		this(view, mapViews(view));
	}

	private TintedImagesBinding(View view, Object[] viewObjects) {
		super(null, view, (ConstraintLayout) viewObjects[7], (AppCompatImageView) viewObjects[3],
				(AppCompatImageView) viewObjects[2], (AppCompatImageView) viewObjects[4],
				(AppCompatImageView) viewObjects[5], (AppCompatImageView) viewObjects[6],
				(AppCompatImageView) viewObjects[1], (View) viewObjects[8]);
		iconOne.setTag(null);
		iconTwo.setTag(null);
		iconThree.setTag(null);
		iconFour.setTag(null);
		iconFive.setTag(null);
		iconSix.setTag(null);
		rootLayout = (ConstraintLayout) viewObjects[0];
		rootLayout.setTag(null);
		// setRootTag(view) and invalidateAll() run last, once every view field is assigned, because invalidateAll() can lead to executeBindings()
		// reading those fields.
    this.buttonBack = (android.widget.ImageView) viewObjects[9];
    this.buttonBlue = (android.widget.ImageView) viewObjects[10];
    this.buttonGreen = (android.widget.ImageView) viewObjects[11];
    this.buttonPink = (android.widget.ImageView) viewObjects[12];
    this.buttonUnderline = (android.widget.ImageView) viewObjects[13];
    this.buttonYellow = (android.widget.ImageView) viewObjects[14];
		setRootTag(view);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Bit 0x2 marks a full rebind; executeBindings() checks the mask 0x3, so either bit triggers it.
			dirtyFlags = 2;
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
		// Copies and clears the flags in one locked step. A setState() or invalidateAll() that
		// arrives during the view updates then sets fresh bits and schedules another pass, instead
		// of being lost.
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// Read once into a local, so both blocks below use the same model even if setState()
		// replaces it meanwhile.
		ColorSetBase viewModel = mViewModel;
		// These zeros are what the views receive when the model is null.
		int iconFourBinding = 0;
		int backgroundColorBinding = 0;
		int iconThreeBinding = 0;
		int iconFiveBinding = 0;
		int iconOneBinding = 0;
		int iconSixBinding = 0;
		int iconTwoBinding = 0;

		// Example: after setState() alone dirtyFlags is 0x1, and 0x1 & 0x3 = 1, so the values are
		// read. A flags value of 0 reads and writes nothing.
		if ((dirtyFlags & 0x3L) != 0) {
			if (viewModel != null) {
				backgroundColorBinding = viewModel.backgroundColor;
				iconFourBinding = viewModel.iconFour;
				iconThreeBinding = viewModel.iconThree;
				iconFiveBinding = viewModel.iconFive;
				iconOneBinding = viewModel.iconOne;
				iconSixBinding = viewModel.iconSix;
				iconTwoBinding = viewModel.iconTwo;
			}
		}
		// Uses the same mask as above, so views are written exactly when their values were read.
		// The first four icons get image resources, the last two get tints, and the root gets a
		// background tint.
		if ((dirtyFlags & 0x3L) != 0) {
			BindingUtils.setImageResource(this.iconOne, iconOneBinding);
			BindingUtils.setImageResource(this.iconTwo, iconTwoBinding);
			BindingUtils.setImageResource(this.iconThree, iconThreeBinding);
			BindingUtils.setImageResource(this.iconFour, iconFourBinding);
			BindingUtils.setTint(this.iconFive, iconFiveBinding);
			BindingUtils.setTint(this.iconSix, iconSixBinding);
			BindingUtils.setBackgroundTint(this.rootLayout, backgroundColorBinding);
		}
	}

	private static Object[] mapViews(View root) {
		// Slots reach 14, so 15 entries are requested.
		return androidx.databinding.ViewDataBinding.mapBindings(null, root, 15, null, VIEW_IDS);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Returns false for every id, so the model cannot arrive through the generic variable
		// path; setState() is the way to set it.
		return false;
	}

    public static TintedImagesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.view_epub_color_selection_box, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns the model as Object, or null until setState() stores one.
     */
    public Object getState() {
        return mViewModel;
    }

    public void setState(Object state) {
        // Throws ClassCastException for any other type. Null is allowed, and executeBindings()
        // then passes 0 for every icon and colour.
        this.mViewModel = (ColorSetBase) state;
        // The OR keeps bit 0x2 if a full rebind is already pending, so both sources of dirtiness
        // combine.
        synchronized (this) { dirtyFlags |= 0x1L; }
        requestRebind();
    }
  static {
    // Runs during class initialization after the first static block creates VIEW_IDS, so these
    // entries exist before mapViews() is first called.
    VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.button_back, 9);
    VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.button_blue, 10);
    VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.button_green, 11);
    VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.button_pink, 12);
    VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.button_underline, 13);
    VIEW_IDS.put(kr.co.quasanex.youngkangapp.R.id.button_yellow, 14);
  }
}
