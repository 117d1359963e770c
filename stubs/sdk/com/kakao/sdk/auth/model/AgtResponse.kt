// Stand-in for the Kakao SDK's AgtResponse (no registry serves the Kakao SDK): the body of an agt (temporary token) answer.
package com.kakao.sdk.auth.model

data class AgtResponse(val agt: String?)
