/*
 * Receives activity results for the profile change sheet. Kind 0 repeats the camera or album
 * permission check, as named by the view model's cropType. Any other kind handles a picked image:
 * a uri is stored, marked as a changed custom image and shown, and a missing uri starts cropping
 * again.
 */
package app.profile2

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import kr.co.quasanex.youngkangapp.common.Common

class ProfileImageResultListener(private val dialog: ProfileChangeFragment, private val kind: Int): ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                if (dialog.profileViewModel().cropType.value == Common.CropType.CAMERA) {
                    dialog.checkCameraPermission()
                } else {
                    dialog.checkAlbumPermission()
                }
            }

            else -> {
                // Cancelled or failed results are ignored.
                if (result.resultCode == Activity.RESULT_OK) {
                    val uri = result.data?.data
                    if(uri == null) {
                        // A null cropType falls back to ALBUM.
                        dialog.launchCrop(dialog.profileViewModel().cropType.value ?: Common.CropType.ALBUM)
                    } else {
                        dialog.profileViewModel().imageUri.value = result.data?.data
                        dialog.profileViewModel().imageChanged.value = true
                        dialog.profileViewModel().profileType.value = Common.ProfileType.CUSTOM
                        dialog.loadImage(result.data?.data)
                    }
                }
            }
        }
    }
}
