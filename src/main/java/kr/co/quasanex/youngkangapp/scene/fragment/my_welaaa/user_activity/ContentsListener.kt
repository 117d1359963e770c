/*
 * Defines the callbacks a user-activity list uses to open an item's detail by content type and to
 * request another page.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.user_activity

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.ActivityItem

interface ContentsListener {
    fun onContentDetail(serviceType: Common.ContentType, content: ActivityItem)
    fun more(page: Int)
}
