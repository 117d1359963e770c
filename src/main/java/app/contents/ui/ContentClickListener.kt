/*
 * Opens the detail screen for a tapped search result through the adapter's host fragment. It
 * passes the content id, a content type derived from con_class and the host's search keyword. Both
 * values of type build the same screen and differ only in the zzim count callback they attach.
 */
package app.contents.ui

import android.view.View
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import app.dialog.BindingAction
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents

class ContentClickListener(val type: Int, val contents: Contents, val owner: SearchResultAdapter) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // With no host fragment set on the adapter, the tap does nothing.
                owner.fragment?.run {
                    openDetail(
                        DetailFragment(
                            contents.id,
                            when (contents.con_class) {
                                // con_class maps 1, 2 and 3 to klass, audiobook and eBook; any
                                // other value, such as 0 or 5, falls back to audiobook.
                                1 -> Common.ContentType.klass
                                2 -> Common.ContentType.audiobook
                                3 -> Common.ContentType.eBook
                                else -> Common.ContentType.audiobook
                            },
                            null,
                        ).apply {
                            this.keyword = this@run.keyword ?: ""
                            // Type 0, used by the single-row layout, gets a callback that ignores
                            // its argument, while every other type leaves it null.
                            zzimCountCallback =
                                { data: Any? ->
                                }
                        },
                    )
                }
            }
            else -> {
                owner.fragment?.run {
                    openDetail(
                        DetailFragment(
                            contents.id,
                            when (contents.con_class) {
                                1 -> Common.ContentType.klass
                                2 -> Common.ContentType.audiobook
                                3 -> Common.ContentType.eBook
                                else -> Common.ContentType.audiobook
                            },
                            null,
                        ).apply {
                            this.keyword = this@run.keyword ?: ""
                            zzimCountCallback = null
                        },
                    )
                }
            }
        }
    }
}
