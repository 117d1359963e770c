package app.lambdas

import androidx.fragment.app.Fragment
import app.category.ui.CategoryListAdapter
import app.main.section.CurationViewType
import com.kakao.sdk.share.ShareClient
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category

/**
 * A two-argument item callback (the KakaoTalk share result, a category and its sort order). The
 * constructor form picks its action by [kind] on [owner]; screens that take one item call it with
 * one argument, the second being null.
 */
open class ItemClickCallback(private val owner: Any?, private val kind: Int) : (Any?, Any?) -> Unit {

    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            // The share sheet (4) and the invite screen (15): KakaoTalk's share result. Without an
            // error, its intent opens KakaoTalk with the message.
            4, 15 -> {
                val result = first as ShareClient.SharingResult?
                if (second == null && result != null) {
                    (owner as Fragment).startActivity(result.intent)
                }
            }
            // A category badge of the home category list: the home tab opens that category, as
            // the hot or the new list by the badge's sort order.
            9 -> {
                val adapter = owner as CategoryListAdapter
                val viewType = if (second == Common.SearchSortType.DAILY_HOT) CurationViewType.TYPE_CATEGORY_HOT else CurationViewType.TYPE_CATEGORY_NEW
                adapter.itemListener?.onCategoryClick(first as Category, viewType, null, null)
            }
        }
    }

    operator fun invoke(item: Any?) = invoke(item, null)

    fun onItemClick(item: Any?) = invoke(item, null)
}

/** A one-item callback given as a lambda. */
fun ItemClickCallback(block: (Any?) -> Unit): ItemClickCallback = object : ItemClickCallback(null, -1) {
    override fun invoke(first: Any?, second: Any?) = block(first)
}

/** A typed two-argument callback given as a lambda. */
fun <A, B> ItemClickCallback(block: (A, B) -> Unit): (A, B) -> Unit = block
