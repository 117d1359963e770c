package app.profile3

/** Whose lists a profile shows, as the screens its lists open receive it. */
data class ProfileInfo(
    val nickname: String?,
    val user_id: Int?,
)
