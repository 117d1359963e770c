/*
 * Holds the final views of a search screen and tracks no observable fields. The views are an input
 * field, search, clear and microphone icons, an action row, a loading animation, a result list,
 * and an empty-state layout with its text. Adds a hasFocus flag.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class SearchBinding extends ViewDataBinding {
	public final FrameLayout containerLayout;
	public final LinearLayout actionRow;
	public final ImageView clearIcon;
	public final ConstraintLayout emptyLayout;
	public final TextView emptyText;
	/**
	 * A boxed Boolean, so it can be null as well as true or false; the constructor never sets it,
	 * so it starts null.
	 */
	public Boolean hasFocus;
	public final LottieAnimationView loadingAnimation;
	public final ImageView micIcon;
	public final RecyclerView resultList;
	public final ImageView searchIcon;
	public final EditText searchInput;


	/**
	 * The parameter order differs from the field order: the input comes first and the container
	 * second.
	 */
	public SearchBinding(DataBindingComponent component, View view, EditText searchInput, FrameLayout containerLayout, ImageView searchIcon, ImageView clearIcon, ImageView micIcon, LinearLayout actionRow, LottieAnimationView loadingAnimation, RecyclerView resultList, ConstraintLayout emptyLayout, TextView emptyText) {
		super(component, view, 0);
		this.searchInput = searchInput;
		this.containerLayout = containerLayout;
		this.searchIcon = searchIcon;
		this.clearIcon = clearIcon;
		this.micIcon = micIcon;
		this.actionRow = actionRow;
		this.loadingAnimation = loadingAnimation;
		this.resultList = resultList;
		this.emptyLayout = emptyLayout;
		this.emptyText = emptyText;
	}
}
