/*
 * Holds an icon and four text views as final fields, with no observable fields tracked. Adds an
 * itemModel color set, which the constructor leaves null for callers to assign.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import theme.ColorSetBase;

public abstract class StatusBinding extends ViewDataBinding {
	public static final int ZERO;
	public final AppCompatImageView iconView;
	/**
	 * Public and mutable, so callers set it directly; nothing in this class reacts when it
	 * changes.
	 */
	public ColorSetBase itemModel;
	public final TextView countText;
	public final TextView dateText;
	public final TextView subtitleText;
	public final TextView titleText;

	static {
		ZERO = 0;
	}

	public StatusBinding(DataBindingComponent component, View view, AppCompatImageView iconView, TextView titleText, TextView subtitleText, TextView dateText, TextView countText) {
		super(component, view, 0);
		this.iconView = iconView;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.dateText = dateText;
		this.countText = countText;
	}
}
