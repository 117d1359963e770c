// Stand-in for the Kakao SDK's OAuthToken (no registry serves the Kakao SDK): the tokens a Kakao sign-in returns.
package com.kakao.sdk.auth.model

data class OAuthToken(
    val accessToken: String,
    val idToken: String?,
)
