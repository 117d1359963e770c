package app.detail4

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.profile2.UploadFile
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.request.profile.model.Preset

/**
 * State of the profile image change sheet (ProfileChangeFragment). Where the sheet writes under one
 * name and reads under another, both names are the same LiveData object.
 */
class ProfileViewModel : RequestTrackingViewModel() {

    /** Set once a custom image or the preset has been chosen; OK then uploads it. */
    val imageChanged = MutableLiveData<Boolean?>()
    val customSelected = imageChanged

    /** Which source the picked image comes from: CUSTOM, DEFAULT, CAMERA, ALBUM or PRESET. */
    val profileType = MutableLiveData<Common.ProfileType?>()
    val currentProfileType = profileType
    val selectedProfileType = profileType

    /** The picked (cropped) image. */
    val imageUri = MutableLiveData<Uri?>()
    val selectedImageUri = imageUri

    /** The crop screen asked for: camera or album. */
    val cropTypeRequest = MutableLiveData<Common.CropType?>()
    val cropType = cropTypeRequest

    /** First preset of the preset list (PresetCallback); null when there is none. */
    val presetState = MutableLiveData<Preset?>()
    val presetSelected = presetState

    /** True once the picked image has been uploaded (ProfileImageCallback). */
    val imageUploadState = MutableLiveData<Boolean?>()

    /** True once the preset has been applied (NicknameCallback). */
    val nicknameState = MutableLiveData<Boolean?>()

    /** Posted when a permission the sheet asked for was refused. */
    val permissionEvent = MutableLiveData<Any?>()

    /** Profile state after a crop result; UNKNOWN resets the sheet to its default state. */
    val profileState = MutableLiveData<Common.ProfileType?>()

    /** Which panel shows the picked image: CAMERA, ALBUM or PRESET. */
    val imageType = MutableLiveData<Common.ProfileType?>()

    /** The picked image file waiting for upload. */
    val uploadFile = MutableLiveData<UploadFile?>()
}
