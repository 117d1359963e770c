// Stand-in for the Kakao SDK's ShareClient (no registry serves the Kakao SDK): the stand-in cannot hand a message to KakaoTalk, so sharing is never available and reports NotSupported.
package com.kakao.sdk.share

import android.content.Context
import android.content.Intent
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.template.model.FeedTemplate

class ShareClient {

    class SharingResult(val intent: Intent)

    fun isKakaoTalkSharingAvailable(context: Context): Boolean = false

    fun shareDefault(context: Context, defaultTemplate: FeedTemplate, callback: (sharingResult: SharingResult?, error: Throwable?) -> Unit) {
        callback(null, ClientError(ClientErrorCause.NotSupported, "KakaoTalk not installed"))
    }

    companion object {
        val instance by lazy { ShareClient() }
    }
}
