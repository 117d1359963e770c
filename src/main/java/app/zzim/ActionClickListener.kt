/*
 * Handles clicks on the library fragment's download screen, with the integer kind choosing the
 * behaviour. Kinds 0 and 1 switch between the delete and edit bars and turn the download adapter's
 * select mode on or off. Kind 2 toggles select-all, and kind 3 either rebuilds the views or asks
 * to confirm deleting the marked items. Kind 4 and any other kind start the membership check.
 * Their results go to DownloadCallback kinds 7 and 8, which push the returned fragment onto the
 * activity.
 */
package app.zzim

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dialog.CommonDialog
import logging.AppLogger
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic

// kind selects which of the fragment's click handlers this instance acts as
class ActionClickListener (private val owner: LibraryFragment, private val kind: Int): View.OnClickListener {

    override fun onClick(v: View) {
        when(kind) {

            // Kind 0 enters select mode: the delete bar replaces the edit bar, and every row is
            // redrawn so it can show its selection state.
            0 -> {
                owner.binding.layoutDownloadDelete.visibility = View.VISIBLE
                owner.binding.layoutDownloadEdit.visibility = View.GONE

                owner.downloadAdapter?.apply {
                    selectMode = true
                    notifyDataSetChanged()
                }
            }
            // Kind 1 leaves select mode and restores the edit bar.
            1 -> {
                owner.binding.layoutDownloadDelete.visibility = View.GONE
                owner.binding.layoutDownloadEdit.visibility = View.VISIBLE

                owner.downloadAdapter?.apply {
                    selectMode = false
                    notifyDataSetChanged()
                }

                owner.binding.firstButton.isSelected = false

                // Reads the button that was just cleared, so this always passes false and the
                // adapter's all-delete state matches the button.
                owner.downloadAdapter?.setAllDelete(owner.binding.firstButton.isSelected)
            }
            2 -> {
                // The new state is toggled first and then forwarded, so taps alternate select-all
                // on and off.
                v.isSelected = !v.isSelected
                owner.downloadAdapter?.setAllDelete(v.isSelected)
            }
            3 -> {
                // This is null when the adapter or its items are null.
                val deleteItem = owner.downloadAdapter?.items?.filter { it.isDelete }
                // Only a non-null, empty selection skips the dialog; a null list also falls
                // through to the dialog.
                if (deleteItem != null && deleteItem.isEmpty()) {
                    // Runs in the fragment's lifecycleScope, so the coroutine is cancelled when
                    // the fragment's lifecycle is destroyed.
                    owner.lifecycleScope.launch {
                        owner.initViews()
                    }
                } else {
                    // The description gets the marked count as text (three marked items give "3"),
                    // and BindingInitializer receives the dialog's result.
                    CommonDialog(owner.requireActivity()).apply {
                        showDetailedDialog(
                            Common.Mode.LightMode,
                            owner.getString(R.string.dialog_download_stop_title),
                            owner.getString(R.string.dialog_download_stop_description, deleteItem?.size.toString()),
                            onDialogCallback = BindingInitializer(owner)
                        )

                        show(true)
                    }
                }
            }
            4 -> {
                // Maps the content type to the analytics label: klass gives "class", audiobook
                // gives "audio", and every other type gives "web".
                val eventType = when(owner.contentType) {
                    Common.ContentType.klass -> "class"
                    Common.ContentType.audiobook -> "audio"
                    else -> "web"
                }

                AppLogger.log("event Type: $eventType")

                TrackingLogic.logAnalyticsLogEvent("Lorsavio_zzim_membership_click",
                    mapOf("event_type" to eventType))

                CommonLogic.membershipJoinCheckPromotionDevice(callback = DownloadCallback(owner, 7))
            }
            else -> {
                // The tag is "audio_banner_alert_ok" for audiobook and "class_banner_alert_ok" for
                // every other content type.
                CommonLogic.membershipJoinCheckPromotionDevice(
                    "${
                        if(owner.contentType == Common.ContentType.audiobook) {
                            "audio"
                        } else {
                            "class"
                        }
                    }_banner_alert_ok",
                    DownloadCallback(owner, 8))
            }
        }
    }
}
