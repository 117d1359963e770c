/*
 * Handles clicks on the profile change sheet, with kind choosing the action. Kind 0 closes the
 * sheet, kind 1 saves the chosen profile, kinds 2 and 3 start the camera or album flow, and any
 * other kind applies the selected preset. Every branch reads or writes LiveData on the fragment's
 * profileViewModel. A custom image is copied from its uri into a cache file, optimized by
 * BindingUtils and uploaded with APIProfilesImages; any other selection sends a preset upload. In
 * both cases the result comes back through a callback bound to the view model.
 */
package app.profile2

import android.view.View
import app.detail4.NicknameCallback
import app.detail4.ProfileImageCallback
import java.io.File
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.request.profile.APIProfilePresetUpload
import kr.co.quasanex.youngkangapp.connection.request.profile.APIProfilesImages
import kr.co.quasanex.youngkangapp.connection.request.profile.model.Preset
import kr.co.quasanex.youngkangapp.connection.request.profile.model.PresetRequest

class ProfileButtonClickListener(private val dialog: ProfileChangeFragment, private val kind: Int): View.OnClickListener {
    /** The sheet's buttons name their kind by ProfileCallback.Type, whose order matches it. */
    constructor(dialog: ProfileChangeFragment, type: ProfileCallback.Type) : this(dialog, type.ordinal)

    override fun onClick(v: View?) {
        when (kind) {
            0 -> dialog.dismiss()
            1 -> {
                // A save is sent only when the custom flag is true; false or null just closes the
                // sheet.
                if(dialog.profileViewModel().customSelected.value == true) {
                    if(dialog.profileViewModel().currentProfileType.value == Common.ProfileType.CUSTOM) {
                        // The !! throws when no uri is set, so a custom type must always come with
                        // a selected image uri.
                        val uri = dialog.profileViewModel().selectedImageUri.value!!
                        val context = dialog.mContext
                        // Copy the picked image into the cache, then shrink it before upload
                        var tempFile: File?
                        try {
                            val stream = context.contentResolver.openInputStream(uri)
                            try {
                                // createTempFile puts a generated part between the prefix and the
                                // suffix, so each save writes a new cache file.
                                tempFile = File.createTempFile("temp_profile.jpg", "", context.cacheDir)
                                // A null stream leaves the temp file empty instead of failing.
                                if (stream != null) {
                                    BindingUtils.toFile(stream, tempFile.absolutePath)
                                }
                            } finally {
                                // The stream is closed whether or not copying succeeds.
                                stream?.close()
                            }
                        } catch (e: Exception) {
                            // A failure while opening, creating or copying clears tempFile, which
                            // skips the optimize step below.
                            e.printStackTrace()
                            tempFile = null
                        }
                        // A failed copy and a null bitmap both fall through to the fallback File,
                        // and the request is still sent with it.
                        val imageFile = tempFile?.let { file ->
                            BindingUtils.imageOptimize(file)?.let { bitmap ->
                                BindingUtils.saveFile(bitmap, context, "temp_profile.jpg")
                            }
                        } ?: File("")
                        val viewModel = dialog.profileViewModel()
                        val request = APIProfilesImages.Request()
                        request.file = imageFile
                        request.send(viewModel, ProfileImageCallback(viewModel))
                    } else {
                        val viewModel = dialog.profileViewModel()
                        // Any non-custom type sends a preset upload instead, and its result goes
                        // to NicknameCallback.
                        APIProfilePresetUpload.Request().send(PresetRequest(1), viewModel, NicknameCallback(viewModel))
                    }
                } else {
                    dialog.dismiss()
                }
            }

            2 -> {
                // cropTypeRequest is set first, so it already names the source when the permission
                // check runs.
                dialog.profileViewModel().cropTypeRequest.value = Common.CropType.CAMERA
                dialog.checkCameraPermission()
            }

            3 -> {
                dialog.profileViewModel().cropTypeRequest.value = Common.CropType.ALBUM
                dialog.checkAlbumPermission()
            }

            else -> {
                // Nothing happens until a preset is chosen.
                if (dialog.profileViewModel().presetSelected.value != null) {
                    dialog.profileViewModel().imageChanged.value = true
                    dialog.profileViewModel().profileType.value = Common.ProfileType.DEFAULT
                    // loadImage gets the preset's thumbnail url, which may be null.
                    dialog.loadImage((dialog.profileViewModel().presetSelected.value as Preset?)?.thumbnail_image_url)
                }
            }
        }
    }
}
