/*
 * Inverse-binding listener that, on each change event, reads one switch of its host binding and
 * writes the checked state into a MutableLiveData of the host's OfflineSettingsViewModel. The
 * index picks the pair: 0 copies vibrateSwitch into getVodDownloads, and any other value copies
 * wifiSwitch into getMarketingPushAgree.
 */
package app.databinding;

import app.detail4.OfflineSettingsViewModel;

// Writes a switch's checked state back into the view model.
public final class SwitchCheckListener implements androidx.databinding.InverseBindingListener {
    public final NotificationSettingsHandler host;
    public final int index;

    /**
     * host is stored as given and read as a SettingsBinding3 in onChange, so a null host makes
     * onChange throw NullPointerException.
     */
    public SwitchCheckListener(NotificationSettingsHandler notificationSettingsHandler, int i) {
        this.index = i;
        this.host = notificationSettingsHandler;
    }

    @Override
    public final void onChange() {
        switch (this.index) {
            case 0:
                SettingsBinding3 settingsBinding3 = this.host;
                boolean checked = settingsBinding3.vibrateSwitch.isChecked();
                OfflineSettingsViewModel offlineSettingsViewModel = settingsBinding3.viewModel;
                // With no view model or no LiveData, the checked state is dropped and nothing is
                // written.
                if (offlineSettingsViewModel != null) {
                    androidx.lifecycle.MutableLiveData liveData = offlineSettingsViewModel.getVodDownloads();
                    if (liveData != null) {
                        // MutableLiveData.setValue must run on the main thread and passes the
                        // autoboxed value to active observers.
                        liveData.setValue(checked);
                        return;
                    }
                    return;
                }
                return;
            default:
                SettingsBinding3 settingsBinding32 = this.host;
                boolean checked2 = settingsBinding32.wifiSwitch.isChecked();
                OfflineSettingsViewModel offlineSettingsViewModel2 = settingsBinding32.viewModel;
                if (offlineSettingsViewModel2 != null) {
                    androidx.lifecycle.MutableLiveData liveData2 = offlineSettingsViewModel2.getMarketingPushAgree();
                    if (liveData2 != null) {
                        liveData2.setValue(checked2);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
