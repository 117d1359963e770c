/*
 * Inverse-binding listener that copies one switch of its host, read as a SettingsBinding3, into a
 * MutableLiveData of the host's OfflineSettingsViewModel whenever the library reports a change.
 * Index 0 copies pushSwitch into getHasAnyOfflineItem; any other index copies autoSwitch into
 * getZzimPushAgree.
 */
package app.databinding;

import app.detail4.OfflineSettingsViewModel;

// Writes a switch's checked state back into the view model.
public final class ToggleCheckListener implements androidx.databinding.InverseBindingListener {
    public final NotificationSettingsHandler host;
    public final int index;

    /**
     * The index is fixed at construction, so each listener instance serves exactly one switch.
     */
    public ToggleCheckListener(NotificationSettingsHandler notificationSettingsHandler, int i) {
        this.index = i;
        this.host = notificationSettingsHandler;
    }

    @Override
    public final void onChange() {
        switch (this.index) {
            case 0:
                SettingsBinding3 settingsBinding3 = this.host;
                boolean checked = settingsBinding3.pushSwitch.isChecked();
                OfflineSettingsViewModel offlineSettingsViewModel = settingsBinding3.viewModel;
                // A null view model or LiveData drops the value without error.
                if (offlineSettingsViewModel != null) {
                    androidx.lifecycle.MutableLiveData liveData = offlineSettingsViewModel.getHasAnyOfflineItem();
                    if (liveData != null) {
                        // setValue must be called on the main thread; the boolean is autoboxed
                        // before it is stored.
                        liveData.setValue(checked);
                        return;
                    }
                    return;
                }
                return;
            default:
                SettingsBinding3 settingsBinding32 = this.host;
                boolean checked2 = settingsBinding32.autoSwitch.isChecked();
                OfflineSettingsViewModel offlineSettingsViewModel2 = settingsBinding32.viewModel;
                if (offlineSettingsViewModel2 != null) {
                    androidx.lifecycle.MutableLiveData liveData2 = offlineSettingsViewModel2.getZzimPushAgree();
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
