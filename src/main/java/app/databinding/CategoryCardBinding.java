/*
 * Shows one line of text for a category card, driven by a SearchViewModel. setCardState stores the
 * model and marks 0x2, a change in its categoryView LiveData marks 0x1 through onFieldChange, and
 * invalidateAll marks 0x4. executeBindings takes a snapshot of those bits, clears them, observes
 * categoryView as local field 0 and derives the name text from the current Category. The text is a
 * fixed string resource when there is no category or no code; otherwise it is the parent title, or
 * the category's own title when there is no parent title. Bits 0x8 to 0x40 are set only inside a
 * pass, to record which branch was taken.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.main.data.SearchViewModel;
import kr.co.quasanex.youngkangapp.common.view.EllipsisTextView;
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category;
import androidx.databinding.DataBindingComponent;
import kr.co.quasanex.youngkangapp.epub.BR;

public final class CategoryCardBinding
	extends CardBaseBinding
{
	/**
	 * Slot 1 isn't keyed here; it is the tagged view whose tag the constructor clears after
	 * mapping.
	 */
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(2131362759, 2);
		sViewsWithIds.put(2131362032, 3);
		sViewsWithIds.put(2131362354, 4);
		sViewsWithIds.put(2131363979, 5);
		sViewsWithIds.put(2131362358, 6);
		sViewsWithIds.put(2131363996, 7);
		sViewsWithIds.put(2131363995, 8);
		sViewsWithIds.put(2131362395, 9);
		sViewsWithIds.put(2131364119, 10);
		sViewsWithIds.put(2131362794, 11);
		sViewsWithIds.put(2131363129, 12);
		sViewsWithIds.put(2131362869, 13);
	}

	public long mDirtyFlags;

	public CategoryCardBinding(View root) {
		this(null, root, mapBindings(null, root, 14, null, sViewsWithIds));
	}

	private CategoryCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		this(bindingComponent, root, (CardView) bindings[3], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[4], (LinearLayout) bindings[6], (LinearLayout) bindings[9], (ImageView) bindings[2], (ImageView) bindings[11], (ImageView) bindings[13], (TextView) bindings[1], (EllipsisTextView) bindings[5], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[10]);
		this.mDirtyFlags = -1L;
		((ConstraintLayout) bindings[0]).setTag(null);
		((View) bindings[1]).setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	public CategoryCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, CardView cardRoot, ConstraintLayout details, ConstraintLayout item, LinearLayout itemHeader, LinearLayout list, ImageView menu, ImageView infoYellow, ImageView listArrow, TextView listTitle, EllipsisTextView listDesc, TextView lists, TextView listSub, TextView title) {
		super(bindingComponent, root, cardRoot, details, item, itemHeader, list, menu, infoYellow, listArrow, listTitle, listDesc, lists, listSub, title);
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
		SearchViewModel cardState = this.cardState;
		// Any of the three input bits means the model or its LiveData may have changed, so each
		// one forces the Category to be read again.
		long stateDirty = dirtyFlags & 0x7l;
		boolean parentTitleNull = true;
		boolean useTitle = false;
		String nameText = null;
		androidx.lifecycle.MutableLiveData cardStateCategoryView;
		Category category;
		boolean codeNull;
		if(stateDirty != 0) {
			// read cardState.categoryView
			if(cardState != null) {
				cardStateCategoryView = cardState.getCategoryView();
			} else {
				cardStateCategoryView = null;
			}
			// Points local field 0 at the LiveData just read, so its later changes reach
			// onFieldChange under id 0.
			updateLiveDataRegistration(0, cardStateCategoryView);
			// read cardState.categoryView.getValue()
			if(cardStateCategoryView != null) {
				category = (Category) cardStateCategoryView.getValue();
			} else {
				category = null;
			}
			// read cardState.categoryView.getValue().getCode() == null
			codeNull = (category != null ? category.getCode() : null) == null;
			if(stateDirty != 0) {
				if(codeNull) {
					dirtyFlags |= 0x10l;
				} else {
					dirtyFlags |= 0x8l;
				}
			}
		} else {
			codeNull = false;
			cardStateCategoryView = null;
			category = null;
		}
		long parentDirty = dirtyFlags & 0x8l;
		String parentTitle;
		// Runs only when the code was non-null (bit 0x8), so the parent title is looked up only
		// for categories that have a code.
		if(parentDirty != 0) {
			if(cardState != null) {
				cardStateCategoryView = cardState.getCategoryView();
			}
			updateLiveDataRegistration(0, cardStateCategoryView);
			if(cardStateCategoryView != null) {
				category = (Category) cardStateCategoryView.getValue();
			}
			// read cardState.categoryView.getValue().getParentTitle()
			if(category != null) {
				parentTitle = category.getParentTitle();
			} else {
				parentTitle = null;
			}
			if(parentTitle != null) {
				parentTitleNull = false;
			}
			if(parentDirty != 0) {
				if(parentTitleNull) {
					dirtyFlags |= 0x40l;
				} else {
					dirtyFlags |= 0x20l;
				}
			}
			// Carries "no parent title" forward so the block below can substitute the category's
			// own title.
			useTitle = parentTitleNull;
		} else {
			parentTitle = null;
		}
		// read cardState.categoryView.getValue().getTitle()
		String title = (dirtyFlags & 0x40l) != 0 && category != null ? category.getTitle() : null;
		// the own title stands in when there is no parent title
		if((dirtyFlags & 0x8l) != 0) {
			if(useTitle) {
				parentTitle = title;
			}
		} else {
			parentTitle = null;
		}
		long textDirty = dirtyFlags & 0x7l;
		if(textDirty != 0) {
			// When codeNull is true, the parent title is ignored; a category with a code but with
			// neither a parent title nor a title yields null text.
			nameText = codeNull ? this.nameView.getResources().getString(2131886209) : parentTitle;
		}
		if(textDirty != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, nameText);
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
			// 0x4 marks a full refresh; it passes the 0x7 test in executeBindings just as the
			// other two input bits do.
			mDirtyFlags = 0x4l;
		}
		requestRebind();
	}
	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch(localFieldId) {
			case 0 :
				return onChangeCardStateCategoryView(((androidx.lifecycle.LiveData) object), fieldId);
		}
		return false;
	}
	private boolean onChangeCardStateCategoryView(androidx.lifecycle.LiveData cardStateCategoryView, int fieldId) {
		// Only field id 0 marks the LiveData bit; any other id leaves the flags alone and returns
		// false.
		if(fieldId == 0) {
			synchronized(this) {
				this.mDirtyFlags |= 0x1l;
				return true;
			}
		}
		return false;
	}

	public void setCardState(SearchViewModel cardState) {
		this.cardState = cardState;
		synchronized (this) {
			// Bit 0x2 is set before the rebind is requested, so the pending pass re-reads
			// categoryView from the new model.
			this.mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(45);
		super.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Only BR.viewModel is accepted, and it is passed to setCardState; any other id returns
		// false.
		if (BR.viewModel == variableId) {
			setCardState((SearchViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}
}
