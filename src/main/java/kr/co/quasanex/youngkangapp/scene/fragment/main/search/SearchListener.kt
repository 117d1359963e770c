/*
 * Declares the callbacks a search screen sends user actions through: searching, filtering,
 * sorting, opening content, toggling zzim, switching view type and loading more results.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.search

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.request.category.model.Category

interface SearchListener {
    /**
     * propertyList defaults to null, so a keyword-only search can leave it out.
     */
    fun onSearchClick(keyword: String, propertyList: List<Common.SearchProperty>? = null)

    fun onSearchFilterClick()

    fun onSearchFilterReset()

    fun onSortClick(sortType: Common.SearchSortType)

    fun onSortApply(sortType: Common.SearchSortType?)

    fun onContentClick(contentId: Int, contentType: Common.ContentType, onChangeStatus: ((Boolean) -> Unit)? = null)

    fun onZzimClick(id: Int, isZzim: Boolean, cancellaction: (() -> Unit)?)

    fun onUpdateSearchViewType()

    /**
     * Both paging calls take an offset, and only the search variant also carries a next string.
     */
    fun moreSearchContents(next: String, offset: Int)

    fun moreCategoryContents(offset: Int)

    fun onCategoryClick(category: Category, sortType: Common.SearchSortType)

    /**
     * The filter sheet's choice; [filterText] lists the chosen names for display.
     */
    fun onFilterApply(smallCategoryCodes: List<String>, specials: List<Common.SpecialType>, properties: List<Common.SearchProperty>, filterText: String)
}
