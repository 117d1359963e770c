package kr.co.quasanex.youngkangapp.connection.model.challenge

/**
 * 뱃지 아이템
 */
data class Badge(
    val id: Long?=0L,

    val title: String?="",
    val description: String?="",
    val image_url: String?="",
    val background_color: String?="",

    val status_type: BadgeStatus?=BadgeStatus.INITIAL,
    val status_message: String?="",

    val achieved_count: Int?=0,
    val progress: Float?=0.0f,
    val progress_message: String?="",
    val sub_label: String?="",

    val is_new: Boolean?=false,

    val start_at: String?="",
    val achieved_at: String?="",
    val expire_at: String?="",

    val progress_label: String?="",
    val goal_label: String?="",

    val type: BadgeType?=BadgeType.FIRST_PLAY,
    val mission_title: String?="",
    val mission_progress_label: String?="",
    val mission_goal_label: String?="",
)
