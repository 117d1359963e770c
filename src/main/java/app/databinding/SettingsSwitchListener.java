/*
 * Two-way binding listener that copies a switch's checked state into the view model of its owner
 * binding. Mode 0 reads alarmSwitch into getChallengePushAgree(), and every other mode reads
 * soundSwitch into getAllDownloads(). Nothing is written while the view model or its LiveData is
 * null.
 */
package app.databinding;

import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import app.detail4.OfflineSettingsViewModel;

public final class SettingsSwitchListener implements InverseBindingListener {
	public final int mode;
	public final NotificationSettingsHandler owner;

	public SettingsSwitchListener(NotificationSettingsHandler owner, int mode) {
		this.mode = mode;
		this.owner = owner;
	}

	@Override
	public void onChange() {
		switch (this.mode) {
			case 0: {
				// owner is assignable to SettingsBinding3, so NotificationSettingsHandler is a
				// subtype of it.
				SettingsBinding3 binding = this.owner;
				boolean isChecked = binding.alarmSwitch.isChecked();
				OfflineSettingsViewModel vm = binding.viewModel;
				if (vm != null) {
					MutableLiveData liveData = vm.getChallengePushAgree();
					if (liveData != null) {
						// isChecked is boxed to a Boolean before it is stored in the raw
						// MutableLiveData.
						liveData.setValue(isChecked);
					}
				}
				break;
			}
			default: {
				SettingsBinding3 binding = this.owner;
				boolean isChecked = binding.soundSwitch.isChecked();
				OfflineSettingsViewModel vm = binding.viewModel;
				if (vm != null) {
					MutableLiveData liveData = vm.getAllDownloads();
					if (liveData != null) {
						liveData.setValue(isChecked);
					}
				}
				break;
			}
		}
	}
}
