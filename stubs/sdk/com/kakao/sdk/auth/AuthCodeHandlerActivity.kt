// Stand-in for the Kakao SDK's AuthCodeHandlerActivity (no registry serves the Kakao SDK): the stand-in sign-in never opens it; an error ends it.
package com.kakao.sdk.auth

import android.app.Activity
import com.kakao.sdk.common.model.ClientError

class AuthCodeHandlerActivity : Activity() {
    fun sendError(error: ClientError) {
        finish()
    }
}
