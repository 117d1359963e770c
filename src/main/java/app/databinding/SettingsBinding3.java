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
	public final Switch autoSwitch;
	public final FrameLayout bottomFrame;
	public final CardView cardView;
	public final Switch dataSwitch;
	public final View dividerView;
	public final Switch eighthSwitch;
	public final Switch eleventhSwitch;
	public final TextView footerText;
	public final TextView fourthText;
	public final Switch lockSwitch;
	public final Switch nightSwitch;
	public final Switch ninthSwitch;
	public final LinearLayout rowFifth;
	public final LinearLayout rowFirst;
	public final LinearLayout rowFourth;
	public final LinearLayout rowSecond;
	public final LinearLayout rowSeventh;
	public final LinearLayout rowSixth;
	public final LinearLayout rowThird;
	public final Switch soundSwitch;
	public final TextView thirdText;
	public final TextView titleText;
	public final Switch vibrateSwitch;
	public final Switch wifiSwitch;
	/**
	 * Read by SettingsSwitchListener on each switch change; when null, switch changes are not
	 * written anywhere.
	 */
	public OfflineSettingsViewModel viewModel;
	public SettingsFragment settingsActions;

	static {
		ZERO = 0;
	}

	/**
	 * The parameter order fixes which scanned view lands in which field, so it must match the call
	 * site.
	 */
	public SettingsBinding3(DataBindingComponent component, View view, CardView cardView, FrameLayout bottomFrame, LinearLayout rowFirst, LinearLayout rowSecond, LinearLayout rowThird, LinearLayout rowFourth, LinearLayout rowFifth, LinearLayout rowSixth, LinearLayout rowSeventh, Switch autoSwitch, Switch dataSwitch, Switch lockSwitch, Switch nightSwitch, Switch soundSwitch, Switch vibrateSwitch, Switch wifiSwitch, Switch eighthSwitch, Switch ninthSwitch, Switch alarmSwitch, Switch eleventhSwitch, TextView footerText, TextView titleText, TextView thirdText, TextView fourthText, View dividerView) {
		// Eleven observed fields are registered with the base, unlike the 0 used by sibling
		// bindings.
		super(component, view, 11);
		this.cardView = cardView;
		this.bottomFrame = bottomFrame;
		this.rowFirst = rowFirst;
		this.rowSecond = rowSecond;
		this.rowThird = rowThird;
		this.rowFourth = rowFourth;
		this.rowFifth = rowFifth;
		this.rowSixth = rowSixth;
		this.rowSeventh = rowSeventh;
		this.autoSwitch = autoSwitch;
		this.dataSwitch = dataSwitch;
		this.lockSwitch = lockSwitch;
		this.nightSwitch = nightSwitch;
		this.soundSwitch = soundSwitch;
		this.vibrateSwitch = vibrateSwitch;
		this.wifiSwitch = wifiSwitch;
		this.eighthSwitch = eighthSwitch;
		this.ninthSwitch = ninthSwitch;
		this.alarmSwitch = alarmSwitch;
		this.eleventhSwitch = eleventhSwitch;
		this.footerText = footerText;
		this.titleText = titleText;
		this.thirdText = thirdText;
		this.fourthText = fourthText;
		this.dividerView = dividerView;
	}
}
