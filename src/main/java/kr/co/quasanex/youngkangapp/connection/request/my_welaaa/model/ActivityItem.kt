/*
 * Pairs optional ActivityData with optional ContentData; both default to null.
 */
package kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model

import kr.co.quasanex.youngkangapp.connection.model.ContentData

data class ActivityItem(
    val activity: ActivityData? = null,
    val content: ContentData? = null
)
