/*
 * Binds one voice-reading box of the reader. setItem stores a TTSBoxUiState, sets bit 0 and
 * requests a rebind. executeBindings then shows the first icon only when the state is selected,
 * and gives the second icon the state's background resource. A non-null model must be the
 * EpubTTSBoxUiState subtype, because executeBindings casts it before reading. bind() and inflate()
 * are the two ways to get an instance for the voice box layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.TTSBoxUiState;
import kr.co.quasanex.youngkangapp.common.BindingUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public final class StatusItemBinding extends ViewDataBinding {
  // Views the kr reader screens read under these names (epubkr-bindfields.py).
  public static final android.util.SparseIntArray sKrViewIds = new android.util.SparseIntArray();
  public android.view.View ttsBoxView;
	public static final int defaultFlag = 0;

	public final ConstraintLayout rootLayout;
	public final ImageView firstIcon;
	public final ImageView secondIcon;

	public TTSBoxUiState model;
	/**
	 * Starts at 0, unlike the layouts that start at -1, so hasPendingBindings() is false until invalidateAll() runs.
	 */
	public long dirtyFlags;

	public StatusItemBinding(View root) {
		// Four slots: the root at 0, the two icons at 1 and 2 from the layout's tags, and the
		// voice box view at 3 from the id table. That table is filled by the static block at the
		// end of the class during class initialisation, before this runs.
		this(null, root, mapBindings(null, root, 4, null, sKrViewIds));
	}

	private StatusItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 2 becomes firstIcon and slot 1 becomes secondIcon, crossed relative to their slot
		// order.
		this(bindingComponent, root, (ConstraintLayout) bindings[0], (ImageView) bindings[2], (ImageView) bindings[1]);
		// All bits are set here; invalidateAll() below then replaces them with bit 1 and schedules
		// the first pass.
		this.dirtyFlags = -1L;
		this.rootLayout.setTag(null);
		((View) bindings[1]).setTag(null);
		((View) bindings[2]).setTag(null);
    this.ttsBoxView = (android.view.View) bindings[3];
		setRootTag(root);
		invalidateAll();
	}

	public StatusItemBinding(DataBindingComponent bindingComponent, View rootLevel, ConstraintLayout rootLayout, ImageView firstIcon, ImageView secondIcon) {
		super(bindingComponent, rootLevel, 0);
        this.rootLayout = rootLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		TTSBoxUiState model = this.model;
		int firstIconModelEGONE = 0;
		int secondIconModelE = 0;
		boolean modelB = false;
		if ((dirtyFlags & 3L) != 0) {
			if (model != null) {
				// Example: a selected state with background resource R gives firstIcon VISIBLE and
				// R on secondIcon. A null model gives GONE and resource 0. Any other subtype makes
				// these casts throw ClassCastException.
				secondIconModelE = ((TTSBoxUiState.EpubTTSBoxUiState) model).getBackgroundRes();
				modelB = ((TTSBoxUiState.EpubTTSBoxUiState) model).getSelected();
			}
			firstIconModelEGONE = modelB ? View.VISIBLE : View.GONE;
		}
		if ((dirtyFlags & 3L) != 0) {
			this.firstIcon.setVisibility(firstIconModelEGONE);
			BindingUtils.setImageResource(this.secondIcon, secondIconModelE);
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
			if (dirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	public static StatusItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflateInternal(inflater, R.layout.cell_tts_box, root, attachToRoot,
				DataBindingUtil.getDefaultComponent());
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Returns false for every id; the model is set through setItem() instead.
		return false;
	}

	// The voice box state the kr reader binds; it is the model the icons are drawn from.
	public TTSBoxUiState getItem() {
		return model;
	}

	public void setItem(TTSBoxUiState item) {
		this.model = item;
		synchronized (this) {
			// Bit 0 lies inside mask 3, so the next executeBindings applies the new model.
			dirtyFlags |= 0x1L;
		}
		requestRebind();
	}

    public static StatusItemBinding bind(View view) {
        return (StatusItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cell_tts_box);
    }
  static {
    // Adds slot 3 during class initialisation, so the constructor's mapBindings call finds the
    // voice box view.
    sKrViewIds.put(kr.co.quasanex.youngkangapp.R.id.tts_box_view, 3);
  }
}
