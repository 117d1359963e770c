/*
 * Drives the profile change screen. It fetches the signed-in user's profile as soon as it is
 * created and sends nickname updates, publishing each result through LiveData. A successful fetch
 * also copies the thumbnail URL into the cached Common.userInfo. A successful nickname save
 * replaces Common.userInfo, patches the stored auth profile's nickname and clears any validation
 * messages. A failed save whose body carries nickname messages puts those strings into
 * nicknameMessage for the screen to show.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.braze.support.convertStringJsonArrayToList
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIUpdateUserInfo
import kr.co.quasanex.youngkangapp.connection.request.APIUserInfo
import kr.co.quasanex.youngkangapp.connection.request.profile.APIProfileInfo
import kr.co.quasanex.youngkangapp.connection.request.profile.model.Profile
import kr.co.quasanex.youngkangapp.scene.viewModel.WelaaaBaseViewModel
import org.json.JSONObject

class ProfileChangeViewModel: WelaaaBaseViewModel() {

    private val _profileInfo = MutableLiveData<Profile>()
    val profileInfo: LiveData<Profile> = _profileInfo
    /** The fetched profile under the name the profile sheet's reload callback writes it by. */
    val profileData: MutableLiveData<Profile> get() = _profileInfo

    /**
     * Seeded once from the cached user info at construction, and null if nothing was cached then.
     */
    val nickname = MutableLiveData(Common.userInfo?.nickname)
    val nicknameMessage = MutableLiveData(emptyList<String>())

    private val _nicknameUpdate = MutableLiveData<APIUserInfo.Response>()
    val nicknameUpdate: LiveData<APIUserInfo.Response> = _nicknameUpdate
    /** The nickname messages and the saved user info under the names the nickname save callback writes them by. */
    val refreshSignal: MutableLiveData<List<String>> get() = nicknameMessage
    val userInfoData: MutableLiveData<APIUserInfo.Response> get() = _nicknameUpdate

    init {
        // The profile request starts as soon as the view model is built, using the stored user id.
        loadProfile(Pref.welaaaUserId.toInt())
    }

    /**
     * Expects a body shaped like {"msg": {"nickname": [...]}}. If the body is not JSON or lacks
     * msg, nicknameMessage is left unchanged. If msg lacks nickname, only the empty list is
     * posted. Because postValue keeps only the latest pending value, observers may see just the
     * final list.
     */
    private fun formatErrorMessage(message: String) {
        try {
            val msg = JSONObject(message).getJSONObject("msg")
            nicknameMessage.postValue(emptyList())
            nicknameMessage.postValue(msg.getJSONArray("nickname").convertStringJsonArrayToList())

        } catch (e: Exception) {
            // 파싱 실패 시 무시
        }
    }

    fun loadProfile(userId: Int) {
        val request = APIProfileInfo.Request()
        request.send(userId, this, object: APIClient.Result<Profile> {
            override fun onSuccess(code: Int, response: Profile?) {
                if (response != null) {
                    // A null body is ignored, so profileInfo keeps its previous value.
                    _profileInfo.postValue(response)
                    Common.userInfo?.thumbnail_image_url = response.thumbnail_image_url
                }
            }

            // A failed fetch posts nothing, so observers keep whatever profile they already had.
            override fun onFailure(code: Int, message: String): Boolean {
                return false
            }

        })
    }

    fun updateNickname(userInfo: APIUpdateUserInfo.UserInfoRequest) {
        val request = APIUpdateUserInfo.Request()
        request.userInfoRequest = userInfo
        request.send(this, object: APIClient.Result<APIUserInfo.Response> {
            override fun onSuccess(code: Int, response: APIUserInfo.Response?) {
                if (response != null) {
                    // Writes the new nickname to both the stored auth profile and the in-memory
                    // user info. The safe calls skip the stored update when no auth or profile is
                    // saved.
                    Pref.welaaaAuth?.profile?.nickname = response.nickname
                    Common.userInfo = response
                    _nicknameUpdate.postValue(response)
                    // Clears messages left by an earlier failed attempt once a save succeeds.
                    nicknameMessage.postValue(emptyList())
                }
            }
            override fun onFailure(code: Int, message: String): Boolean {
                // The body is parsed here to post the messages and parsed again below to choose
                // the return value.
                formatErrorMessage(message)
                // Returns true only when the body has the nickname message shape shown through
                // nicknameMessage; otherwise the client's default handling applies.
                return runCatching {
                    JSONObject(message).getJSONObject("msg").getJSONArray("nickname")
                }.isSuccess
            }
        })
    }
}
