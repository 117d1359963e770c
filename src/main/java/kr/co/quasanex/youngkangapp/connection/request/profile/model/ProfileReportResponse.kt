package kr.co.quasanex.youngkangapp.connection.request.profile.model

import kr.co.quasanex.youngkangapp.connection.request.APIMainComment

// 프로필 신고하기
data class ProfileReportResponse(
    val msg: String?,
    val user: APIMainComment.User,
)
