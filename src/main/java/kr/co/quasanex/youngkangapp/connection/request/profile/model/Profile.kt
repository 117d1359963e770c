package kr.co.quasanex.youngkangapp.connection.request.profile.model

/**
 * All counts and is_official are nullable, so treat null as unknown rather than zero or false.
 */
data class Profile(
    val nickname: String?,
    val thumbnail_image_url: String?,
    val comment_count: Int?,
    val star_count: Int?,
    val is_official: Boolean?,                          // 공식 계정 여부
    val badge_url: String?,
    val user_ebook_activity_content_count: Int?,        // 이북 활동 콘텐츠 수
)
