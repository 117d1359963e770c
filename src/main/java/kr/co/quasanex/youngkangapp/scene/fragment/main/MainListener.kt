/*
 * Declares callbacks for user actions on the main screen: opening content, a curation, a category
 * listing or a category item, and an inquiry. Several trailing parameters default to null, so
 * callers may omit them.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category
import kr.co.quasanex.youngkangapp.scene.fragment.main.type_view.MainType

interface MainListener {
    fun onContentClick(content: ContentData)
    fun onCuration(id: Int, entryPointType: Common.CurationEntryPointType, code: String? = null)
    fun onCategory(category: Category?, sort: Common.SearchSortType, recommendTabType: Common.RecommendTabType? = null)
    fun onCategoryClick(category: Category, mainType: MainType, recommendTabType: Common.RecommendTabType? = null, kidsType: Common.KidsType? = null)
    fun onInquiryClick()
}
