/*
 * Holds the state of a profile-change screen and sends three profile requests, each writing one
 * LiveData on success. An image upload sets profileImage, a preset upload sets
 * profileDefaultImage, and a preset page load sets profilePreset. uri, isUpdateProfile,
 * profileType and cropType are never written here; their MutableLiveData backings are public, so
 * other code sets them directly. A failure leaves every LiveData unchanged.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel

import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import java.io.File

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.profile.APIProfilePresetPaging
import kr.co.quasanex.youngkangapp.connection.request.profile.APIProfilePresetUpload
import kr.co.quasanex.youngkangapp.connection.request.profile.APIProfilesImages
import kr.co.quasanex.youngkangapp.connection.request.profile.model.Preset
import kr.co.quasanex.youngkangapp.connection.request.profile.model.PresetRequest
import kr.co.quasanex.youngkangapp.connection.request.profile.model.PresetResponse
import kr.co.quasanex.youngkangapp.connection.request.profile.model.ProfileImageResponse

open class ProfileChangeViewModel : WelaaaBaseViewModel() {

    /**
     * In each pair, the read-only getter returns the same object as the public MutableLiveData
     * beside it.
     */
    val _uri = MutableLiveData<Uri>()
    val uri: LiveData<Uri> get() = _uri
    val _profileImage = MutableLiveData<Boolean>()
    val profileImage: LiveData<Boolean> get() = _profileImage
    val _profileDefaultImage = MutableLiveData<Boolean>()
    val profileDefaultImage: LiveData<Boolean> get() = _profileDefaultImage
    val _profilePreset = MutableLiveData<Preset>()
    val profilePreset: LiveData<Preset> get() = _profilePreset

    val _isUpdateProfile = MutableLiveData<Boolean>()
    val isUpdateProfile: LiveData<Boolean> get() = _isUpdateProfile

    val _profileType = MutableLiveData<Common.ProfileType>()
    val profileType: LiveData<Common.ProfileType> get() = _profileType

    val _cropType = MutableLiveData<Common.CropType>()
    val cropType: LiveData<Common.CropType> get() = _cropType

    fun updateProfile(file: File) {
        val request = APIProfilesImages.Request().apply {
            this.file = file
        }

        // Only a non-null response sets true, so a null body leaves profileImage unchanged and
        // observers get no update. Assigning value directly requires this callback to run on the
        // main thread.
        request.send(this@ProfileChangeViewModel, object : APIClient.Result<ProfileImageResponse?> {
            override fun onSuccess(statusCode: Int, data: ProfileImageResponse?) {
                data?.let {
                    _profileImage.value = true
                }
            }

            override fun onFailure(statusCode: Int, serverMessage: String): Boolean {

                return false
            }
        })
    }

    fun updateProfileDefault() {
        val request = APIProfilePresetUpload.Request()

        // Sends a fixed PresetRequest(1). The response string is not read; only whether it is
        // non-null matters.
        request.send(PresetRequest(1), this@ProfileChangeViewModel, object : APIClient.Result<String?> {
            override fun onSuccess(statusCode: Int, data: String?) {
                data?.let {
                    _profileDefaultImage.value = true
                }
            }

            override fun onFailure(statusCode: Int, serverMessage: String): Boolean {

                return false
            }
        })
    }

    fun loadProfilePresets() {
        val request = APIProfilePresetPaging.Request()

        // Requests one page of presets in newer order and keeps only the first item. An empty or
        // null item list posts null to profilePreset, and observers still receive that null.
        request.send(20, Common.OrderType.newer, 1, this@ProfileChangeViewModel, object : APIClient.Result<PresetResponse?> {
            override fun onSuccess(statusCode: Int, data: PresetResponse?) {
                data?.let {
                    _profilePreset.value = data.items?.firstOrNull()
                }
            }

            override fun onFailure(statusCode: Int, serverMessage: String): Boolean {

                return false
            }
        })
    }
}
