/*
 * Copies a switch's checked state back into OfflineSettingsViewModel LiveData when two-way binding
 * reports a change. Mode 0 copies lockSwitch into the content push agreement, and any other mode
 * copies nightSwitch into the night-time push agreement.
 */
package app.databinding;

import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import app.detail4.OfflineSettingsViewModel;

public final class CheckChangeListener implements InverseBindingListener {
   public final int mode;
   /**
    * The binding whose switches and viewModel are read on each change; it is assigned to
    * SettingsBinding3 below, so it must be of that type.
    */
   public final NotificationSettingsHandler owner;

   public CheckChangeListener(NotificationSettingsHandler owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void onChange() {
      switch(this.mode) {
      case 0: {
         SettingsBinding3 binding = this.owner;
         boolean checked = binding.lockSwitch.isChecked();
         OfflineSettingsViewModel viewModel = binding.viewModel;
         // With no view model or no LiveData the change is dropped without error;
         // LiveData.setValue must be called on the main thread.
         if (viewModel != null) {
            MutableLiveData contentPushAgree = viewModel.getContentPushAgree();
            if (contentPushAgree != null) {
               contentPushAgree.setValue(checked);
            }
         }
         return;
      }
      default: {
         SettingsBinding3 binding = this.owner;
         boolean checked = binding.nightSwitch.isChecked();
         OfflineSettingsViewModel viewModel = binding.viewModel;
         if (viewModel != null) {
            MutableLiveData nightTimePushAgree = viewModel.getNightTimePushAgree();
            if (nightTimePushAgree != null) {
               nightTimePushAgree.setValue(checked);
            }
         }
         return;
      }
      }
   }
}
