/*
 * Stores a successful API result as the activity's contentList of APIContentsSmi responses, using
 * an empty list when the value is null, then refreshes subtitles if the subtitle layout exists;
 * failures change nothing and return false.
 */
package app.player

import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIContentsSmi
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity

class PlaylistResultListener(val activity: PlayerActivity) : APIClient.Result<Any?> {
    override fun onSuccess(code: Int, value: Any?) {
        val list = value as ArrayList<APIContentsSmi.Response>? ?: arrayListOf()
        activity.contentList = list
        if (activity.subTitleLayout != null) {
            activity.updateSubtitles()
        }
    }

    override fun onFailure(code: Int, message: String) : Boolean { return false }
}
