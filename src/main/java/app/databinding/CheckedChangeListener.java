/*
 * Copies the checked state of one of two switches on a NotificationSettingsHandler into a
 * MutableLiveData of that handler's OfflineSettingsViewModel whenever data binding reports a
 * change. The switchKind fixed at construction picks the pair: 0 reads previewSwitch into
 * getEventPushAgree(), and every other value reads dataSwitch into getLiveDownloads(). Nothing is
 * written when the view model or the chosen live data is null.
 */
package app.databinding;

import app.detail4.OfflineSettingsViewModel;

// Pushes a switch's checked state into the matching live data of the view model.
public final class CheckedChangeListener implements androidx.databinding.InverseBindingListener {

    /**
     * Only 0 is tested; 1, 2, -1 or any other value all take the default branch.
     */
    public final int switchKind;
    public final NotificationSettingsHandler owner;

    public CheckedChangeListener(NotificationSettingsHandler owner, int switchKind) {
        this.switchKind = switchKind;
        this.owner = owner;
    }

    @Override
    public final void onChange() {
        switch (this.switchKind) {
            case 0:
                NotificationSettingsHandler notificationHandler = this.owner;
                boolean isPreviewChecked = notificationHandler.previewSwitch.isChecked();
                OfflineSettingsViewModel viewModel = notificationHandler.viewModel;

                if (viewModel != null) {
                    androidx.lifecycle.MutableLiveData eventPushAgree = viewModel.getEventPushAgree();
                    if (eventPushAgree != null) {
                        // LiveData.setValue must run on the main thread, as inverse-binding
                        // callbacks from a switch normally do.
                        eventPushAgree.setValue(isPreviewChecked);
                    }
                }
                break;

            default:
                NotificationSettingsHandler editorHandler = this.owner;
                boolean dataChecked = editorHandler.dataSwitch.isChecked();
                OfflineSettingsViewModel editorHandlerViewModel = editorHandler.viewModel;

                if (editorHandlerViewModel != null) {
                    androidx.lifecycle.MutableLiveData liveDownloads = editorHandlerViewModel.getLiveDownloads();
                    if (liveDownloads != null) {
                        liveDownloads.setValue(dataChecked);
                    }
                }
                break;
        }
    }
}
