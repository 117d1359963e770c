/*
 * Holds the switches, rows and info texts of a settings screen as final fields. Also holds a view
 * model and a settings handler, which callers assign after construction. SettingsSwitchListener
 * reads the switches back and pushes their checked states into that view model. The base is told
 * to reserve eleven observable-field slots.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import account.SettingsFragment;
import app.detail4.OfflineSettingsViewModel;

public abstract class SettingsBinding3 extends ViewDataBinding {
	public static final int ZERO;
	public final Switch alarmSwitch;
	public final Switch pushSwitch;
	public final FrameLayout imageNotification;
	public final CardView cardView;
	public final Switch vibrateSwitch;
	public final View view1;
	public final Switch wifiSwitch;
	public final Switch lockSwitch;
	public final TextView tvPushInfo;
	public final TextView tvVibrateInfo;
	public final Switch previewSwitch;
	public final Switch badgeSwitch;
	public final Switch dataSwitch;
	public final LinearLayout rowNight;
	public final LinearLayout rowAuto;
	public final LinearLayout rowLock;
	public final LinearLayout rowBadge;
	public final LinearLayout rowPush;
	public final LinearLayout rowPreview;
	public final LinearLayout rowData;
	public final Switch soundSwitch;
	public final TextView tvAutoInfo;
	public final TextView tvLockInfo;
	public final Switch nightSwitch;
	public final Switch autoSwitch;
	/**
	 * Not final and not set by the constructor; SettingsSwitchListener reads it and writes nothing
	 * while it is null.
	 */
	public OfflineSettingsViewModel viewModel;
	/**
	 * Left null by the constructor until a caller assigns it.
	 */
	public SettingsFragment settingsActions;

	static {
		ZERO = 0;
	}

	/**
	 * The arguments run card, image container, seven rows, eleven switches, four info texts and
	 * view1 last, which differs from the field declaration order.
	 */
	public SettingsBinding3(DataBindingComponent component, View view, CardView cardView, FrameLayout imageNotification, LinearLayout rowAuto, LinearLayout rowBadge, LinearLayout rowData, LinearLayout rowLock, LinearLayout rowNight, LinearLayout rowPreview, LinearLayout rowPush, Switch pushSwitch, Switch vibrateSwitch, Switch previewSwitch, Switch badgeSwitch, Switch soundSwitch, Switch nightSwitch, Switch autoSwitch, Switch wifiSwitch, Switch dataSwitch, Switch alarmSwitch, Switch lockSwitch, TextView tvPushInfo, TextView tvLockInfo, TextView tvAutoInfo, TextView tvVibrateInfo, View view1) {
		// Eleven local field slots, unlike the 0 used by the other bindings here.
		super(component, view, 11);
		this.cardView = cardView;
		this.imageNotification = imageNotification;
		this.rowAuto = rowAuto;
		this.rowBadge = rowBadge;
		this.rowData = rowData;
		this.rowLock = rowLock;
		this.rowNight = rowNight;
		this.rowPreview = rowPreview;
		this.rowPush = rowPush;
		this.pushSwitch = pushSwitch;
		this.vibrateSwitch = vibrateSwitch;
		this.previewSwitch = previewSwitch;
		this.badgeSwitch = badgeSwitch;
		this.soundSwitch = soundSwitch;
		this.nightSwitch = nightSwitch;
		this.autoSwitch = autoSwitch;
		this.wifiSwitch = wifiSwitch;
		this.dataSwitch = dataSwitch;
		this.alarmSwitch = alarmSwitch;
		this.lockSwitch = lockSwitch;
		this.tvPushInfo = tvPushInfo;
		this.tvLockInfo = tvLockInfo;
		this.tvAutoInfo = tvAutoInfo;
		this.tvVibrateInfo = tvVibrateInfo;
		this.view1 = view1;
	}
}
