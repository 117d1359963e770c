// Stand-in for the Kakao SDK's KakaoSdk (no registry serves the Kakao SDK): keeps the app key; nothing is sent anywhere.
package com.kakao.sdk.common

import android.content.Context

object KakaoSdk {
    lateinit var appKey: String
        private set

    fun init(context: Context, appKey: String) {
        this.appKey = appKey
    }
}
