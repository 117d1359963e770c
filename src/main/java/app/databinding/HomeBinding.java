/*
 * Holds the views of a search screen layout: four child bindings, two RecyclerViews, a card, a
 * constraint layout, a linear row and a divider, plus a SearchViewModel. setVm() and getVm() pass
 * the model as Object, and getViewModel() returns it typed. The getters at the end expose the same
 * fields under the names callers use.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.main.data.SearchViewModel;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class HomeBinding extends androidx.databinding.ViewDataBinding {

	public static final int DEFAULT_VALUE;

	static {
		DEFAULT_VALUE = 0;
	}

	/**
	 * Null until setVm() stores a model. getVm() and getViewModel() both return this field.
	 */
	public SearchViewModel mViewModel;
	public final CardBaseBinding headerPanel;

	public final SearchBarBinding tabPanel;

	public final FooterPanel footerPanel;

	public final ButtonBinding2 bottomPanel;

	public final RecyclerView listView;

	public final CardView cardView;

	public final ConstraintLayout rootLayout;

	public final LinearLayout buttonRow;

	public final RecyclerView gridView;

	public final View divider;
	public HomeBinding(androidx.databinding.DataBindingComponent component, View root, CardView cardView,
			CardBaseBinding headerPanel, ConstraintLayout rootLayout, SearchBarBinding tabPanel,
			FooterPanel footerPanel, ButtonBinding2 bottomPanel, LinearLayout buttonRow,
			RecyclerView listView, RecyclerView gridView, View divider) {
		// Reserves 5 local field slots for observables that a subclass may register.
		super(component, root, 5);
		this.cardView = cardView;
		this.headerPanel = headerPanel;
		this.rootLayout = rootLayout;
		this.tabPanel = tabPanel;
		this.footerPanel = footerPanel;
		this.bottomPanel = bottomPanel;
		this.buttonRow = buttonRow;
		this.listView = listView;
		this.gridView = gridView;
		this.divider = divider;
	}

	/**
	 * Inflates with no parent and attachToRoot false. The view is not attached, and its root
	 * layout params are not resolved against a parent.
	 */
	public static HomeBinding inflate(LayoutInflater inflater) {
		return inflateInternal(inflater, R.layout.fragment_search_contents, null, false,
				DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Same layout and component as the one-argument form, but root can supply layout params and,
	 * with attachToRoot true, receives the view.
	 */
	public static HomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflateInternal(inflater, R.layout.fragment_search_contents, root, attachToRoot,
				DataBindingUtil.getDefaultComponent());
	}

    public Object getVm() {
        return mViewModel;
    }

    /**
     * The cast throws ClassCastException for any object that is not a SearchViewModel, while null
     * passes and clears the model. invalidateAll() then marks the whole binding for a rebind.
     */
    public void setVm(Object vm) {
        this.mViewModel = (SearchViewModel) vm;
        invalidateAll();
    }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public SearchBarBinding getLayoutSearchBar() { return tabPanel; }
    /**
     * Returns the same tabPanel as getLayoutSearchBar(), so both names reach one binding.
     */
    public SearchBarBinding getSearchBar() { return tabPanel; }
    public CardBaseBinding getLayoutCategoryHeader() { return headerPanel; }
    public FooterPanel getLayoutSearchSuggestion() { return footerPanel; }
    public ButtonBinding2 getLayoutNoResult() { return bottomPanel; }
    public RecyclerView getRecyclerViewContentType() { return listView; }
    public RecyclerView getRecyclerViewContents() { return gridView; }
    public CardView getCardViewTop100() { return cardView; }

    /**
     * Typed counterpart of getVm(), reading the same field without a cast.
     */
    public SearchViewModel getViewModel() { return mViewModel; }
    public LinearLayout getLayoutTop() { return buttonRow; }
    public View getViewFocusHolder() { return divider; }
}
