/*
 * Holds the views of a row layout as final fields: an action button, two images, two linear rows
 * and a label. The constructor sets them once, and no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonRowBinding2 extends ViewDataBinding {
	public static final int ZERO;
	public final Button actionButton;
	public final ImageView firstImage;
	public final LinearLayout firstRow;
	public final TextView labelText;
	public final ImageView secondImage;
	public final LinearLayout secondRow;

	static {
		ZERO = 0;
	}

	/**
	 * The parameter order differs from the field order: both images come before both rows, and the
	 * label comes last.
	 */
	public ButtonRowBinding2(DataBindingComponent component, View view, Button actionButton, ImageView firstImage, ImageView secondImage, LinearLayout firstRow, LinearLayout secondRow, TextView labelText) {
		super(component, view, 0);
		this.actionButton = actionButton;
		this.firstImage = firstImage;
		this.secondImage = secondImage;
		this.firstRow = firstRow;
		this.secondRow = secondRow;
		this.labelText = labelText;
	}
}
