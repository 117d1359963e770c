/*
 * Takes a contents-list result, fills in its paging fields (offset and hasNext), may append a
 * footer item, and then stores it in one field of HomeViewModel2. The field is chosen first by
 * sort type (NEW or any other), then by recommend tab, and for the KIDS tab by kids type. If no
 * branch matches, the response is dropped without notice. Failures are not handled here.
 */
package app.content

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents
import kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse

// 콘텐츠 목록 응답을 정렬 방식과 탭 종류에 따라 viewModel에 전달
internal class ContentsListCallback(
    private val recommendTabType: Common.RecommendTabType?,
    private val sortType: Common.SearchSortType?,
    private val kidsType: Common.KidsType?,
    private val viewModel: HomeViewModel2
) : APIClient.Result<Any?> {
    /**
     * Nothing happens on failure; the method only returns false.
     */
    override fun onFailure(code: Int, message: String): Boolean = false

    override fun onSuccess(code: Int, obj: Any?) {
        // A null result returns before any field is set. A non-null object that is not a
        // ContentsResponse would throw at this cast.
        val response = obj as ContentsResponse? ?: return
        response.apply {
            // The offset is the number of items in this page, or 0 when items is null. For
            // example, 20 received items give an offset of 20.
            offset = items?.size ?: 0
            // A page counts as having more only if it holds at least 20 items and the tab is not
            // WEBNOVEL. So 19 items give false and 20 give true, while a WEBNOVEL page is always
            // treated as the last one.
            hasNext = (items?.size ?: 0) >= 20 && recommendTabType != Common.RecommendTabType.WEBNOVEL
            // 마지막 페이지인 일간 인기 목록에는 푸터 항목을 붙인다
            if (items.orEmpty().isNotEmpty() && !hasNext && recommendTabType != Common.RecommendTabType.WEBNOVEL && sortType == Common.SearchSortType.DAILY_HOT) {
                // The footer is added after offset and hasNext are set, so neither counts it. A
                // 12-item DAILY_HOT page ends with 13 entries but keeps an offset of 12.
                items?.add(
                    Contents(
                        is_support_footer = true,
                    )
                )
            }
        }
        // Only the NEW sort goes to the "new" fields. Every other sort, including a null sortType,
        // takes the else branch.
        if (sortType == Common.SearchSortType.NEW) {
            when (recommendTabType) {
                Common.RecommendTabType.KIDS -> {
                    // CHILD goes to the audiobook field and CHILDREN to the ebook field. Any other
                    // kids type, or null, stores nothing.
                    when (kidsType) {
                        Common.KidsType.CHILD -> {
                            viewModel.newKidsAudiobookContents.setValue(response)
                        }

                        Common.KidsType.CHILDREN -> {
                            viewModel.newKidsEbookContents.setValue(response)
                        }

                        else -> {

                        }
                    }
                }

                Common.RecommendTabType.WEBNOVEL -> {
                    viewModel.newWebNovelContents.setValue(response)
                }

                Common.RecommendTabType.EBOOK -> {
                    viewModel.newEbookContents.setValue(response)
                }

                else -> {
                    // The ALL, AUDIOBOOK and KLASS tabs and a null tab have no NEW field, so the
                    // response is dropped.
                    return
                }
            }
        } else {
            when (recommendTabType) {
                Common.RecommendTabType.ALL -> {
                    viewModel.recommendationContents.setValue(response)
                }

                Common.RecommendTabType.AUDIOBOOK -> {
                    viewModel.audiobookContents.setValue(response)
                }

                Common.RecommendTabType.KLASS -> {
                    viewModel.classContents.setValue(response)
                }

                Common.RecommendTabType.WEBNOVEL -> {
                    viewModel.webNovelContents.setValue(response)
                }

                Common.RecommendTabType.EBOOK -> {
                    viewModel.ebookContents.setValue(response)
                }

                Common.RecommendTabType.KIDS -> {
                    when (kidsType) {
                        Common.KidsType.CHILD -> viewModel.kidsAudiobookContents.setValue(response)

                        Common.KidsType.CHILDREN -> viewModel.kidsEbookContents.setValue(response)

                        else -> Unit
                    }
                }

                else -> {
                    // A null tab, or any tab not listed above, leaves the viewModel untouched.
                    return
                }
            }
        }
    }
}
