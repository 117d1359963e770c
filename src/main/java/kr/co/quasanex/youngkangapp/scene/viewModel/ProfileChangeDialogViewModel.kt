/*
 * Backs the profile-change dialog. It uploads a chosen image file, switches the profile to a fixed
 * preset request, or fetches a preset, and reports each outcome through LiveData. After a
 * successful upload or preset switch it sets a Boolean flag and calls loadUserInfo, which
 * overwrites the shared Common.userInfo with the server's copy. The uri, profileType, cropType and
 * isUpdateProfile holders are never written in this class. Their MutableLiveData fields are
 * public, so other code can set them directly.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.io.File
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIUserInfo
import kr.co.quasanex.youngkangapp.connection.request.profile.APIProfilePresetPaging
import kr.co.quasanex.youngkangapp.connection.request.profile.APIProfilePresetUpload
import kr.co.quasanex.youngkangapp.connection.request.profile.APIProfilesImages
import kr.co.quasanex.youngkangapp.connection.request.profile.model.Preset
import kr.co.quasanex.youngkangapp.connection.request.profile.model.PresetRequest
import kr.co.quasanex.youngkangapp.connection.request.profile.model.PresetResponse
import kr.co.quasanex.youngkangapp.connection.request.profile.model.ProfileImageResponse

class ProfileChangeDialogViewModel : WelaaaBaseViewModel() {

    val _uri = MutableLiveData<Uri?>()
    val uri : LiveData<Uri?> get() = _uri
    val _profileImage = MutableLiveData<Boolean>()
    val profileImage : LiveData<Boolean> get() = _profileImage
    val _profileDefaultImage = MutableLiveData<Boolean>()
    val profileDefaultImage : LiveData<Boolean> get() = _profileDefaultImage
    val _profilePreset = MutableLiveData<Preset?>()
    val profilePreset : LiveData<Preset?> get() = _profilePreset
    val _isUpdateProfile = MutableLiveData<Boolean>()
    val isUpdateProfile : LiveData<Boolean> get() = _isUpdateProfile
    val _profileType = MutableLiveData<Common.ProfileType>()
    val profileType : LiveData<Common.ProfileType> get() = _profileType

    val _cropType = MutableLiveData<Common.CropType>()
    val cropType : LiveData<Common.CropType> get() = _cropType

    /**
     * Writes into the global Common.userInfo rather than a LiveData, so nothing here notifies
     * observers. A null response leaves the old user info untouched.
     */
    fun loadUserInfo() {
        APIUserInfo.Request().send(this,
            object : APIClient.Result<APIUserInfo.Response> {
                override fun onSuccess(code: Int, response: APIUserInfo.Response?) {
                    response?.let {
                        Common.userInfo = it
                    }
                }

                override fun onFailure(code: Int, message: String): Boolean {
                    return false
                }
            }
        )
    }

    /************************************************************************************************
    STEP 1. 프로필 설정
     ***********************************************************************************************/
    /** 마이페이지 프로필설정(사진업로드) **/
    fun updateProfile(file: File) {
        // The file is set as a request property before send. Only whether the response is non-null
        // matters; its content is unused.
        val request = APIProfilesImages.Request()
        request.file = file
        request.send(this, object : APIClient.Result<ProfileImageResponse> {
            override fun onSuccess(code: Int, response: ProfileImageResponse?) {
                response?.let {
                    // The flag is set before loadUserInfo is even started, so an observer of
                    // profileImage cannot count on Common.userInfo being refreshed yet.
                    _profileImage.value = true
                    loadUserInfo()
                }
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }
        })
    }

    /** 마이페이지 프로필교체(기본이미지) **/
    fun updateProfileDefault() {
        val request = APIProfilePresetUpload.Request()
        // The request body is built from the fixed argument 1; nothing from the caller is sent.
        val requestBody = PresetRequest(1)
        request.send(requestBody, this, object : APIClient.Result<String> {
            override fun onSuccess(code: Int, response: String?) {
                // A null String body means no flag is set and user info is not reloaded.
                response?.let {
                    _profileDefaultImage.value = true
                    loadUserInfo()
                }
            }

            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }
        })
    }

    /** 마이페이지 : 프로필(프로필 이미지 셑팅 후 변경) **/
    fun loadProfilePreset() {
        val request = APIProfilePresetPaging.Request()
        // Fixed arguments 20, Common.OrderType.newer and 1 are passed, and only the first returned
        // item is kept.
        request.send(20, Common.OrderType.newer, 1, this,
            object : APIClient.Result<PresetResponse> {
                override fun onSuccess(code: Int, response: PresetResponse?) {
                    response?.let {
                        // Observers may receive null: firstOrNull gives null for an empty list,
                        // and ?. gives null when items is null. A null response posts nothing and
                        // leaves the previous preset.
                        _profilePreset.value = it.items?.firstOrNull()
                    }
                }

                override fun onFailure(code: Int, message: String): Boolean {
                    return false
                }
            })
    }
}
