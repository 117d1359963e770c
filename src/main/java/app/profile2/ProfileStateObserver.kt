/*
 * Observer that kind sets up to react to a changed value on the profile change sheet. Kind 0 shows
 * the user's thumbnail, or the selected preset's thumbnail when the user's is null or empty. Kind
 * 1 switches the default-image views by profile type. The other kinds, on a true event, refresh
 * profile info through the listener fragment and close the sheet.
 */
package app.profile2

import android.view.View
import androidx.core.content.ContextCompat
import app.profile3.ProfileThumbnailCallback
import app.ui.profile.ProfileEditFragment
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.request.profile.APIProfileInfo
import kr.co.quasanex.youngkangapp.connection.request.profile.model.Preset

class ProfileStateObserver(private val dialog: ProfileChangeFragment, private val kind: Int): (Any?) -> Unit {
    override fun invoke(target: Any?) {
        when (kind) {
            0 -> {
                if (Common.userInfo?.thumbnail_image_url.isNullOrEmpty()) {
                    dialog.loadImage((dialog.profileViewModel().presetSelected.value as Preset?)?.thumbnail_image_url)
                } else {
                    dialog.loadImage(Common.userInfo?.thumbnail_image_url)
                }
                // The default state is shown only when the user has no preset id.
                if(Common.userInfo?.preset_id == null) {
                    dialog.showDefaultState()
                } else {
                    // binding!! throws once the view binding is gone, so these observers must fire
                    // only while the sheet's views exist.
                    dialog.binding!!.viewDefault.visibility = View.GONE
                    dialog.binding!!.textViewDefaultImage.visibility = View.GONE
                }
            }

            1 -> {
                // Only DEFAULT and CUSTOM are handled; a null type throws
                // NoWhenBranchMatchedException.
                val type = target as Common.ProfileType?
                when (type) {
                    Common.ProfileType.DEFAULT -> {
                        dialog.binding!!.viewDefault.visibility = View.VISIBLE
                        dialog.binding!!.textViewDefaultImage.visibility = View.VISIBLE
                        dialog.binding!!.textViewDefaultImage.setTextColor(ContextCompat.getColor(dialog.requireContext(), 2131100179))
                        // The label stays visible but cannot be clicked while the default type is
                        // active.
                        dialog.binding!!.textViewDefaultImage.isClickable = false
                    }
                    Common.ProfileType.CUSTOM -> dialog.showDefaultState()
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            2 -> {
                // The cast throws for a non-Boolean value, so this kind must observe Boolean data.
                val event = target as Boolean
                if (event) {
                    // Without a listener the refresh is skipped, but the sheet still closes.
                    dialog.listener?.let {
                        it as ProfileEditFragment
                        val viewModel = it.viewModel
                        APIProfileInfo.Request().send(Pref.welaaaUserId.toInt(), viewModel, ProfileThumbnailCallback(viewModel))
                    }
                    dialog.dismiss()
                }
            }

            else -> {
                val event = target as Boolean
                if (event) {
                    dialog.listener?.let {
                        it as ProfileEditFragment
                        val viewModel = it.viewModel
                        APIProfileInfo.Request().send(Pref.welaaaUserId.toInt(), viewModel, ProfileThumbnailCallback(viewModel))
                    }
                    dialog.dismiss()
                }
            }
        }
    }
}
